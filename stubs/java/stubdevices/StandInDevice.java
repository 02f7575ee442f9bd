// A stand-in of the app's Bluetooth devices (the devices themselves are not rebuilt): one device's firmware.
package stubdevices;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * One device as the app sees it over BLE: an advertised name (model code + the 12 hex digits of its address,
 * 19 characters), one GATT layout, the commands it obeys and the heartbeat it sends every second, by type:
 * 1 abdomen (Wi-Fi set-up only), 2 beauty, 3 neck, 6 hair, 8 warm, 9 nasal. Plain Java: whoever puts it on the
 * air calls {@link #receive} for each write, {@link #tick} every second and sends {@link #heartbeat()}.
 */
public class StandInDevice {
    /** GATT layouts: service fff0 (notify fff1, write fff2) or service 00ff (ff01 notify and write). */
    public enum Layout { FFF0, FF }

    public static final UUID SERVICE_FFF0 = uuid16(0xfff0);
    public static final UUID NOTIFY_FFF1 = uuid16(0xfff1);
    public static final UUID WRITE_FFF2 = uuid16(0xfff2);
    public static final UUID SERVICE_00FF = uuid16(0x00ff);
    public static final UUID CHAR_FF01 = uuid16(0xff01);

    /** Called when a type-1 device has its Wi-Fi credentials (it then reaches its cloud). */
    public interface Cloud {
        void wifiJoined(StandInDevice device);
    }

    private static final Random RANDOM = new Random();

    public final int dtype;
    public final String address;
    public final String name;
    public final Layout layout;

    private volatile Cloud cloud;
    private boolean accepting = true;
    private int battery = 80;
    private long clockSec;          // device clock (set-time packet), seconds
    private long clockSetAtMs;      // host time when it was set
    private int state;
    private int pausedState;
    private int mode = -1;
    private int runSeconds;
    private int totalSeconds;
    private int endBeats;
    private String ssid;
    private String password;

    public StandInDevice(int dtype, Layout layout) {
        String model = model(dtype);
        if (model == null) throw new IllegalArgumentException("no BLE device of type " + dtype);
        byte[] mac = new byte[6];
        RANDOM.nextBytes(mac);
        mac[0] = (byte) 0xA4;
        StringBuilder a = new StringBuilder();
        StringBuilder hex = new StringBuilder();
        for (byte b : mac) {
            if (a.length() > 0) a.append(':');
            a.append(String.format("%02X", b & 0xFF));
            hex.append(String.format("%02X", b & 0xFF));
        }
        this.dtype = dtype;
        this.address = a.toString();
        this.name = model + hex;
        this.layout = layout;
        this.state = idleState();
        this.clockSetAtMs = System.currentTimeMillis();
    }

    /** The model code its name starts with (the app searches for these prefixes). */
    public static String model(int dtype) {
        switch (dtype) {
            case 1: return "CY1002A";
            case 2: return "CY1003A";
            case 3: return "CY1006A";
            case 6: return "CY1010A";
            case 8: return "CY1002G";
            case 9: return "CY1018A";
            default: return null;
        }
    }

    /** The layout a type offers unless told otherwise: 00ff for the abdomen, beauty and neck devices. */
    public static Layout defaultLayout(int dtype) {
        return dtype == 1 || dtype == 2 || dtype == 3 ? Layout.FF : Layout.FFF0;
    }

    public UUID service() { return layout == Layout.FFF0 ? SERVICE_FFF0 : SERVICE_00FF; }

    public UUID notifyCharacteristic() { return layout == Layout.FFF0 ? NOTIFY_FFF1 : CHAR_FF01; }

    public UUID writeCharacteristic() { return layout == Layout.FFF0 ? WRITE_FFF2 : CHAR_FF01; }

    public void setCloud(Cloud cloud) { this.cloud = cloud; }

    public synchronized boolean accepting() { return accepting; }

    /** Whether the device takes new connections (a device bound to another phone does not). */
    public synchronized void setAccepting(boolean accepting) { this.accepting = accepting; }

    public synchronized void setBattery(int percent) { battery = percent; }

    public synchronized int state() { return state; }

    public synchronized int mode() { return mode; }

    public synchronized int runSeconds() { return runSeconds; }

    public synchronized int totalSeconds() { return totalSeconds; }

    public synchronized String ssid() { return ssid; }

    public synchronized String password() { return password; }

    /** The device's own clock, seconds since 1970 (0 until the app sets it). */
    public synchronized long clock() {
        return clockSec + (System.currentTimeMillis() - clockSetAtMs) / 1000;
    }

    /** A write from the app. */
    public void receive(byte[] data) {
        Cloud joined = null;
        synchronized (this) {
            if (isSetTime(data)) {
                clockSec = ((data[3] & 0xFFL) << 24) | ((data[4] & 0xFF) << 16) | ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
                clockSetAtMs = System.currentTimeMillis();
                return;
            }
            switch (dtype) {
                case 1:
                    if (wifi(data)) joined = cloud;
                    break;
                case 2:
                    if (data.length == 3 && u(data[0]) == 0x7B && u(data[1]) == 0x79) beauty(u(data[2]));
                    break;
                case 3:
                    if (data.length == 3 && u(data[0]) == 0x7B && u(data[1]) == 0x79) neck(u(data[2]));
                    break;
                case 6:
                    if (data.length == 12 && u(data[0]) == 0x55 && u(data[1]) == 0xAA) hair(u(data[2]));
                    break;
                case 8:
                    warm(data);
                    break;
                case 9:
                    nasal(data);
                    break;
                default:
                    break;
            }
        }
        if (joined != null) joined.wifiJoined(this);
    }

    private static boolean isSetTime(byte[] d) {
        return d.length == 7 && u(d[0]) == 0x7B && u(d[1]) == 0x79 && u(d[2]) == 0x08;
    }

    /** 7B 79 03 len ssid password, or "!%!%:ssid:<ssid>,pwd:<password>,". */
    private boolean wifi(byte[] d) {
        if (d.length >= 4 && u(d[0]) == 0x7B && u(d[1]) == 0x79 && u(d[2]) == 0x03 && 4 + u(d[3]) <= d.length) {
            ssid = new String(d, 4, u(d[3]), StandardCharsets.UTF_8);
            password = new String(d, 4 + u(d[3]), d.length - 4 - u(d[3]), StandardCharsets.UTF_8);
        } else {
            String s = new String(d, StandardCharsets.UTF_8);
            int a = s.indexOf(":ssid:");
            int b = s.indexOf(",pwd:");
            if (!s.startsWith("!%!%") || a < 0 || b < a || !s.endsWith(",")) return false;
            ssid = s.substring(a + 6, b);
            password = s.substring(b + 5, s.length() - 1);
        }
        return !ssid.isEmpty();
    }

    // type 2: 1/2/3 run mode 1/2/3 (states 1/5/6), 5 pause (7), 6 end (2), 9 clear the run time; idle 4
    private void beauty(int c) {
        if (c >= 1 && c <= 3) {
            int target = c == 1 ? 1 : c == 2 ? 5 : 6;
            totalSeconds = (c == 2 ? 25 : 20) * 60;
            state = target;
        } else if (c == 5 && (state == 1 || state == 5 || state == 6)) {
            state = 7;
        } else if (c == 6) {
            end(2);
        } else if (c == 9) {
            runSeconds = 0;
        }
    }

    // type 3: 1/2/3 run mode (states 1/2/3, a new mode starts from 0), 5 pause (5), 6 resume, 4 end (4); idle 0
    private void neck(int c) {
        if (c >= 1 && c <= 3 && state != c) {
            state = c;
            runSeconds = 0;
            totalSeconds = 20 * 60;
        } else if (c == 5 && state >= 1 && state <= 3) {
            pausedState = state;
            state = 5;
        } else if (c == 6 && state == 5) {
            state = pausedState;
        } else if (c == 4) {
            end(4);
        }
    }

    // type 6: 55 AA op: 1 start (1), 2 pause (2), 3 stop (3); idle 2; 15 minutes
    private void hair(int op) {
        if (op == 1 && state != 1) {
            if (state != 2) runSeconds = 0;
            state = 1;
            totalSeconds = 15 * 60;
        } else if (op == 2 && state == 1) {
            state = 2;
        } else if (op == 3) {
            end(3);
        }
    }

    // type 8: 5A A5 01 01 01 start (2), 5A A5 01 01 02 pause (3), 5A A5 02 01 stop (4); idle 1; 30 minutes
    private void warm(byte[] d) {
        if (d.length == 5 && u(d[0]) == 0x5A && u(d[1]) == 0xA5 && u(d[2]) == 0x01 && u(d[3]) == 0x01) {
            if (u(d[4]) == 1 && state != 2) {
                if (state != 3) runSeconds = 0;
                state = 2;
                totalSeconds = 30 * 60;
            } else if (u(d[4]) == 2 && state == 2) {
                state = 3;
            }
        } else if (d.length == 4 && u(d[0]) == 0x5A && u(d[1]) == 0xA5 && u(d[2]) == 0x02 && u(d[3]) == 0x01) {
            end(4);
        }
    }

    // type 9: 5A A5 01 09 M D D start mode M (1-3) for D seconds, 5A A5 01 09 04 00 00 pause, 5A A5 02 09 .. stop;
    // reports the mode while running, 4 paused (also idle), 5 after the end
    private void nasal(byte[] d) {
        if (d.length != 7 || u(d[0]) != 0x5A || u(d[1]) != 0xA5 || u(d[3]) != 0x09) return;
        if (u(d[2]) == 0x01 && u(d[4]) >= 1 && u(d[4]) <= 3) {
            if (state != 4 || mode < 0) {
                runSeconds = 0;
                totalSeconds = (u(d[5]) << 8) | u(d[6]);
            }
            mode = u(d[4]);
            state = mode;
        } else if (u(d[2]) == 0x01 && u(d[4]) == 4 && state >= 1 && state <= 3) {
            state = 4;
        } else if (u(d[2]) == 0x02) {
            end(5);
        }
    }

    /** Stopped: it reports how long it ran for a few beats, then waits from the start. */
    private void end(int endState) {
        state = endState;
        mode = -1;
        endBeats = 3;
    }

    private boolean running() {
        switch (dtype) {
            case 2: return state == 1 || state == 5 || state == 6;
            case 3: return state >= 1 && state <= 3;
            case 6: return state == 1;
            case 8: return state == 2;
            case 9: return state >= 1 && state <= 3;
            default: return false;
        }
    }

    private int idleState() {
        switch (dtype) {
            case 2: return 4;
            case 6: return 2;
            case 8: return 1;
            case 9: return 4;
            default: return 0;
        }
    }

    private int endState() {
        switch (dtype) {
            case 2: return 2;
            case 3: return 4;
            case 6: return 3;
            case 8: return 4;
            case 9: return 5;
            default: return 0;
        }
    }

    /** One second passes on the device. */
    public synchronized void tick() {
        if (running()) {
            endBeats = 0;
            runSeconds++;
            if (runSeconds >= totalSeconds) end(endState());
        } else if (endBeats > 0 && --endBeats == 0) {
            state = idleState();
            runSeconds = 0;
        }
    }

    /** The heartbeat it sends now, or null (the abdomen device sends none over BLE). */
    public synchronized byte[] heartbeat() {
        int left = Math.max(0, totalSeconds - runSeconds);
        switch (dtype) {
            case 2:
            case 3: {
                long t = clock();
                return new byte[]{0x7B, (byte) (dtype == 2 ? 0x79 : 0x03), (byte) state, (byte) battery,
                        (byte) (runSeconds >> 8), (byte) runSeconds,
                        (byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t};
            }
            case 6: {
                int remaining = totalSeconds > 0 ? left : 15 * 60;
                byte[] b = new byte[12];
                b[0] = 0x5A; b[1] = (byte) 0xA5; b[2] = (byte) state; b[3] = (byte) battery;
                b[10] = (byte) (remaining >> 8); b[11] = (byte) remaining;
                return b;
            }
            case 8: {
                int remaining = totalSeconds > 0 ? left : 30 * 60;
                byte[] b = new byte[14];
                b[0] = 0x5A; b[1] = (byte) 0xA5; b[2] = 0x03; b[3] = 0x01; b[4] = (byte) state; b[5] = (byte) battery;
                b[12] = (byte) (remaining >> 8); b[13] = (byte) remaining;
                return b;
            }
            case 9: {
                int total = totalSeconds > 0 ? totalSeconds : 30 * 60;
                int remaining = totalSeconds > 0 ? left : total;
                byte[] b = new byte[16];
                b[0] = 0x5A; b[1] = (byte) 0xA5; b[2] = 0x03; b[3] = 0x04; b[4] = (byte) state; b[5] = (byte) battery;
                b[12] = (byte) (remaining >> 8); b[13] = (byte) remaining;
                b[14] = (byte) (total >> 8); b[15] = (byte) total;
                return b;
            }
            default:
                return null;
        }
    }

    private static int u(byte b) {
        return b & 0xFF;
    }

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format(Locale.ROOT, "%08x-0000-1000-8000-00805f9b34fb", id));
    }

    @Override
    public String toString() {
        return "StandInDevice{" + name + ", type " + dtype + ", " + layout + ", state " + state + ", run " + runSeconds
                + "/" + totalSeconds + (ssid == null ? "" : ", wifi " + ssid) + "}";
    }
}
