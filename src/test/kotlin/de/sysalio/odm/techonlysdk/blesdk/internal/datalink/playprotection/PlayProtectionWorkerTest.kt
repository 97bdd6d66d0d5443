/*
 * Runs the SDK's BLE connection path end to end against a vehicle faked at the RxAndroidBle
 * boundary, and tests the parser for the challenge a vehicle sends. FakeVehicle appears as one
 * advertising device, grants the connection, MTU and service discovery, and answers each write
 * with a notification: the single ping byte gets the challenge, and any other write is checked
 * against the hash the SDK should compute from the seed and the VIN. challenge() builds that
 * challenge in little-endian order. The tests vary its transport, buffer size and acknowledgement
 * to check the session that is kept, the failure message and which malformed challenges are
 * refused.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.util.SparseArray
import ble.session.ConnectionManager
import ble.session.Packet
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.LinkCapabilities
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.SecurityCapabilities
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.TransportCapabilities
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleServiceUuids
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.GattUuids
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.VehicleScanner
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayProtectionWorkerTest {

    @Test
    fun `connecting runs play protection and keeps the session the vehicle offered`() {
        // Asks for a transport-parameter block holding a buffer size of 512, which must reappear
        // in the session's implementation parameters.
        val vehicle = FakeVehicle(challenge(transport = TransportCapabilities.CSM4_TP, bufferSize = 512))

        val context = vehicle.connect()

        val session = context.characteristic
        assertEquals(LinkCapabilities.GATT, session.linkCapabilities)
        assertEquals(TransportCapabilities.CSM4_TP, session.transportCapabilities)
        assertEquals(SecurityCapabilities.FALSE, session.securityCapabilities)
        assertEquals(512, session.implementationParams.bufferSize)
        // The vehicle must have seen exactly one ping and then one response, in that order.
        assertEquals(listOf("ping", "response"), vehicle.received)
    }

    @Test
    fun `a vehicle that refuses the response fails the connection`() {
        // With acknowledge false the vehicle answers the response with 2 instead of 1, whatever
        // the hash.
        val vehicle = FakeVehicle(challenge(transport = TransportCapabilities.ANY_TP, bufferSize = null), acknowledge = false)

        val error = assertThrows(RuntimeException::class.java) { vehicle.connect() }

        // The failure surfaces through blockingFirst in connect, and its message names the state
        // the worker ended in.
        assertEquals("Play protection error in state: ERROR", error.message)
    }

    @Test
    fun `challenges whose size or version do not fit are refused`() {
        val good = challenge(transport = TransportCapabilities.ANY_TP, bufferSize = null)
        // One byte longer than its own size field says: 15 bytes against a declared 14.
        val wrongSize = good.copyOf(good.size + 1)
        // Index 2 is the byte written as 0 right after the two-byte size.
        val wrongVersion = good.copyOf().also { it[2] = 1 }

        // The ten-byte copy is cut off before the seed; each of the three inputs must raise
        // IOException.
        for (bytes in listOf(wrongSize, wrongVersion, good.copyOf(10))) {
            assertThrows(java.io.IOException::class.java) {
                PlayProtectionChallenge.parse(de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle.Generation.CSM4, bytes)
            }
        }
        val session = PlayProtectionChallenge.parse(de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle.Generation.CSM4, good).toSession()
        // Without transport parameters the session carries no implementation parameters.
        assertEquals(null, session.implementationParams)
    }

    /**
     * Little-endian layout: total size as a short, a zero byte, the link, transport and security
     * capability bytes, a zero short, the length of the transport parameters as a short, the
     * optional buffer size and the four-byte seed.
     */
    private fun challenge(transport: TransportCapabilities, bufferSize: Int?): ByteArray {
        val transportParams = if (bufferSize == null) 0 else 2
        // Without a buffer size this is 2+1+3+2+2+0+4 = 14 bytes; with one it is 16.
        val size = 2 + 1 + 3 + 2 + 2 + transportParams + 4
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(size.toShort()).put(0)
            .put(LinkCapabilities.GATT.value.toByte()).put(transport.value.toByte())
            .put(SecurityCapabilities.FALSE.value.toByte())
            .putShort(0).putShort(transportParams.toShort())
        // Written only when requested, which matches the length field of 2 written above.
        bufferSize?.let { buffer.putShort(it.toShort()) }
        return buffer.putInt(SEED).array()
    }

    /**
     * A vehicle over Bluetooth, as the SDK sees it through RxAndroidBle: it advertises its VIN,
     * sends its challenge after the ping and acknowledges a response that carries the right hash.
     * It answers on the writing thread once the write has completed, so no outcome depends on
     * timing (the worker then waits out its own 5 s before it reads the state).
     */
    private class FakeVehicle(private val challenge: ByteArray, private val acknowledge: Boolean = true) {
        /**
         * Written on the thread that performs each write and read by the test thread after connect
         * returns.
         */
        val received: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        /**
         * Every answer goes out through this subject; hide() keeps subscribers from casting the
         * stream back to the subject.
         */
        private val notifications = PublishSubject.create<ByteArray>()
        private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")

        /**
         * requestMtu grants the requested value unchanged and writes are answered by receive; any
         * other method throws UnsupportedOperationException with its name, so a new call from the
         * SDK fails the test.
         */
        private val connection = proxy<RxBleConnection> { name, args ->
            when (name) {
                "requestMtu" -> Single.just(args[0])
                "discoverServices" -> Single.just(RxBleDeviceServices(listOf(service())))
                "setupNotification" -> Observable.just(notifications.hide())
                "writeCharacteristic" -> receive(args[1] as ByteArray)
                else -> throw UnsupportedOperationException(name)
            }
        }
        /**
         * Name, Bluetooth device and MAC address come from the device of the Robolectric default
         * adapter, and establishConnection hands out the one fake connection.
         */
        private val bleDevice = proxy<RxBleDevice> { name, _ ->
            when (name) {
                "getName" -> "vehicle"
                "getBluetoothDevice" -> device
                "getMacAddress" -> device.address
                "establishConnection" -> Observable.just(connection)
                else -> throw UnsupportedOperationException(name)
            }
        }
        /**
         * Reports a ready adapter with permissions granted; a filtered scan yields one connectable
         * result with RSSI -60 and the fake advertisement, and the remaining methods throw.
         */
        private val client = object : RxBleClient() {
            override fun getBleDevice(macAddress: String) = bleDevice
            override fun getState() = State.READY
            override fun scanBleDevices(settings: com.polidea.rxandroidble2.scan.ScanSettings, vararg filters: com.polidea.rxandroidble2.scan.ScanFilter) =
                Observable.just(ScanResult(bleDevice, -60, 0L, ScanCallbackType.CALLBACK_TYPE_FIRST_MATCH, advertisement(), IsConnectable.CONNECTABLE))
            override fun getBondedDevices() = throw UnsupportedOperationException()
            override fun getConnectedPeripherals() = throw UnsupportedOperationException()
            override fun scanBleDevices(vararg filterServiceUUIDs: java.util.UUID) = throw UnsupportedOperationException()
            override fun getBackgroundScanner() = throw UnsupportedOperationException()
            override fun observeStateChanges() = throw UnsupportedOperationException()
            override fun isScanRuntimePermissionGranted() = true
            override fun isConnectRuntimePermissionGranted() = true
            override fun getRecommendedScanRuntimePermissions() = emptyArray<String>()
            override fun getRecommendedConnectRuntimePermissions() = emptyArray<String>()
        }

        /**
         * Scans, takes the first vehicle found and connects with a Packet built from null;
         * blockingFirst waits for the first connection context or rethrows the failure.
         */
        fun connect() = ConnectionManager.connect(client, VehicleScanner(client).scanVehicles().blockingFirst(), Packet(null))
            .blockingFirst()

        /** Answers once the write has completed, as the vehicle does over the air. */
        private fun receive(bytes: ByteArray): Single<ByteArray> {
            // The single byte 1 counts as the ping and is answered with the challenge; every other
            // write counts as the response.
            val answer = if (bytes.contentEquals(byteArrayOf(1))) {
                received += "ping"
                challenge
            } else {
                received += "response"
                // 1 acknowledges and 2 refuses; a response that differs from the expected bytes is
                // refused even when acknowledge is true.
                byteArrayOf(if (acknowledge && bytes.contentEquals(expectedResponse())) 1 else 2)
            }
            // doAfterSuccess emits only after the write's Single has delivered its value, so the
            // SDK already sees the write as complete when the answer arrives.
            return Single.just(bytes).doAfterSuccess { notifications.onNext(answer) }
        }

        /**
         * Six little-endian bytes: the length 6 as a short, then the hash as an int.
         */
        private fun expectedResponse(): ByteArray {
            var hash = SEED.toLong()
            // Starts from the seed, and for each VIN byte multiplies by 33 and adds the byte read
            // as unsigned; with seed 1 and bytes 65, 66 this gives 1*33+65 = 98, then 98*33+66 =
            // 3300. The Long wraps silently, and toInt below keeps only its low 32 bits.
            for (b in VIN.toByteArray()) hash = hash * 33 + (b.toInt() and 0xFF)
            return ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putShort(6).putInt(hash.toInt()).array()
        }

        /**
         * A primary service holding the notify characteristic under the UUIDs the SDK's discovery
         * uses; properties and permissions are 0.
         */
        private fun service() = BluetoothGattService(BleServiceUuids.serviceUuid.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(GattUuids.notifyCharacteristicUuid.uuid, 0, 0))
        }

        /**
         * Answers only the manufacturer-specific data: the VIN's bytes followed by two more bytes.
         */
        private fun advertisement() = proxy<ScanRecord> { name, _ ->
            when (name) {
                "getManufacturerSpecificData" -> SparseArray<ByteArray>().apply { put(1751, VIN.toByteArray() + byteArrayOf(0x30, 0)) }
                else -> throw UnsupportedOperationException(name)
            }
        }
    }

    private companion object {
        const val VIN = "WBA00000000000001"
        const val SEED = 0x12345678

        /**
         * Builds a dynamic proxy for interface T; toString, hashCode and equals (by identity) are
         * handled here so logging or hashing a proxy never reaches answer, and a call without
         * arguments gets an empty array instead of null.
         */
        inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
                when (method.name) {
                    "toString" -> T::class.java.simpleName
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args?.get(0)
                    else -> answer(method.name, args ?: emptyArray())
                }
            } as T
    }
}
