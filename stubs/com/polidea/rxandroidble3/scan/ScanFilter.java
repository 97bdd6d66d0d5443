// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; the service or the device address a scan looks for.
package com.polidea.rxandroidble3.scan;

import android.os.ParcelUuid;

public class ScanFilter {
    private final ParcelUuid serviceUuid;
    private final String deviceAddress;

    ScanFilter(ParcelUuid serviceUuid, String deviceAddress) {
        this.serviceUuid = serviceUuid;
        this.deviceAddress = deviceAddress;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public static final class Builder {
        private ParcelUuid serviceUuid;
        private String deviceAddress;

        public Builder setServiceUuid(ParcelUuid serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(serviceUuid, deviceAddress);
        }
    }
}
