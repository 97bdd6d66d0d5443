/*
 * Sealed RSSI reading states: a value tagged by connect or scan source, signal loss (optionally
 * from timeout), an error, or idle.
 */
package com.prironia.trip.garrario.hw43.rssi

class SignalStrengthProvider {
    sealed class RssiReading {
        data class Value(val rssi: Int, val source: Source) : RssiReading() {
            enum class Source {
                CONNECT,
                SCAN,
            }
        }

        data class Lost(val lostDueToTimeout: Boolean) : RssiReading()

        data class Error(val throwable: Throwable) : RssiReading()

        object Idle : RssiReading()
    }
}
