/*
 * Matches an RSSI reading to a target device by parsing scan log messages. An "RSSI" line stores a
 * pending value. A later manufacturer-data line whose bytes after the first 17 decode to the
 * target name promotes that value to matched, which scannedRssi exposes. The fields are mutable
 * and have no locking, so postParse, parseScanMessage and setTargetDeviceName all share them.
 */
package log.domain

import android.os.Handler
import javax.inject.Singleton
import kotlin.text.Charsets

@Singleton class RssiLogInteractor constructor(
    private val workHandler: Handler,
) {
    private var targetDeviceName: String? = null
    private var pendingRssi: Int? = null
    private var matchedRssi: Int? = null

    val scannedRssi
        get() = matchedRssi

    fun postParse(message: String) {
        workHandler.post { parseScanMessage(message) }
    }

    fun parseScanMessage(message: String) {
        try {
            val manufacturerDataMatch = manufacturerDataRegex.find(message)

            if (manufacturerDataMatch != null) {
                // the manufacturer data past the first 17 bytes is compared with the device name
                val data = manufacturerDataMatch
                    .groupValues[1]
                    .split(", ")
                    .map { hexByte ->
                        hexByte.replace("0x", "").toInt(16).toByte()
                    }
                    .drop(17)

                val deviceName = data.toByteArray().toString(Charsets.UTF_8)
                // A null target never matches, because the decoded name is never null.
                if (deviceName == targetDeviceName) {
                    // If no RSSI line came first, this sets matched back to null.
                    matchedRssi = pendingRssi
                    pendingRssi = null
                }
            } else {
                val rssiMatch = rssiRegex.find(message)
                if (rssiMatch != null) {
                    // A new reading clears matched, so scannedRssi stays null until a matching
                    // data line follows.
                    pendingRssi = rssiMatch.groupValues[1].toInt()
                    matchedRssi = null
                }
            }
        } catch (ignored: Throwable) {}
    }

    /**
     * Clearing both readings keeps values seen for an earlier target from being credited to the
     * new one.
     */
    fun setTargetDeviceName(value: String?) {
        targetDeviceName = value

        pendingRssi = null
        matchedRssi = null
    }

    private companion object {
        /**
         * The greedy group runs to the last closing bracket in the message.
         */
        private val manufacturerDataRegex = """ManufacturerId: \[.*\] ManufacturerData: \[(.*)\]""".toRegex()
        private val rssiRegex = """Device is \(.*\) with RSSI: (.*)""".toRegex()
    }
}
