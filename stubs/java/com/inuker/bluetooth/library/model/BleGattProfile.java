// A stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library.model;

import java.util.List;

/**
 * Not Parcelable here, unlike the library's profile.
 */
public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        return String.valueOf(services);
    }
}
