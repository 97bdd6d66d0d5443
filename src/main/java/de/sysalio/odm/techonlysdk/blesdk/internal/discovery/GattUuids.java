/*
 * UUIDs for the write and notify characteristics, plus the standard GATT Client Characteristic
 * Configuration descriptor (0x2902), which is written to enable notifications.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import android.os.ParcelUuid;

public class GattUuids {
    public static final ParcelUuid writeCharacteristicUuid = ParcelUuid.fromString("00004351-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid clientConfigDescriptorUuid = ParcelUuid.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid notifyCharacteristicUuid = ParcelUuid.fromString("00004352-0000-1000-8000-00805f9b34fb");
}
