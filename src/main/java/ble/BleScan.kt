/*
 * Starts a low-latency Bluetooth LE scan that matches only the MAC address held in a DeviceFilter.
 * The public function just delegates to a private RxBleClient extension, which builds the scan
 * settings and filter.
 */
package ble

import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import com.polidea.rxandroidble3.scan.ScanResult
import io.reactivex.rxjava3.core.Observable

fun scanBleDevices2(client: RxBleClient, device: DeviceFilter): Observable<ScanResult> {
    return client.scanWithFilter(device)

}

private fun RxBleClient.scanWithFilter(device: DeviceFilter): Observable<ScanResult> {
    return scanBleDevices(
        ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build(),
        ScanFilter.Builder().setDeviceAddress(device.macAddress).build(),
    )

}
