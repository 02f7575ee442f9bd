// A stand-in of the app's Bluetooth devices (the devices themselves are not rebuilt): the devices present.
package stubdevices;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in devices present around the phone. The setting {@value #PROPERTY} names them: a comma list of
 * device types, each optionally with its GATT layout, e.g. {@code 2,3,9,1:fff0} (see README).
 */
public class StandInDevices {
    public static final String PROPERTY = "chuangying.devices";

    /** The devices the setting names, each new (new address and name). */
    public static List<StandInDevice> fromSetting() {
        List<StandInDevice> devices = new ArrayList<>();
        String setting = System.getProperty(PROPERTY, "").trim();
        if (setting.isEmpty()) return devices;
        for (String item : setting.split(",")) {
            String[] parts = item.trim().split(":");
            int dtype = Integer.parseInt(parts[0].trim());
            StandInDevice.Layout layout = StandInDevice.defaultLayout(dtype);
            if (parts.length > 1) layout = StandInDevice.Layout.valueOf(parts[1].trim().toUpperCase());
            devices.add(new StandInDevice(dtype, layout));
        }
        return devices;
    }
}
