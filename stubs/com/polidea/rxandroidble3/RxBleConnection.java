// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a connection to a device and its GATT operations.
package com.polidea.rxandroidble3;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface RxBleConnection {
    Single<RxBleDeviceServices> discoverServices();

    Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid);

    Single<byte[]> readCharacteristic(UUID characteristicUuid);

    Single<Integer> readRssi();

    Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data);

    LongWriteOperationBuilder createNewLongWriteBuilder();

    interface LongWriteOperationBuilder {
        LongWriteOperationBuilder setBytes(byte[] bytes);

        LongWriteOperationBuilder setCharacteristicUuid(UUID uuid);

        LongWriteOperationBuilder setMaxBatchSize(int maxBatchSize);

        Observable<byte[]> build();
    }
}
