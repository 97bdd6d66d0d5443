/*
 * Closed set of signal states that SignalStateRelay holds and publishes; only
 * SignalStrengthReading carries data, pairing an RSSI value with a threshold and its source.
 */
package app.rssi

import trip.garrario.hw43.rssi.RssiReading

sealed class  SignalState{
    object Idle : SignalState()
    object Searching: SignalState()
    object Lost: SignalState()
    object Connected: SignalState()
    object SignalError: SignalState()
    data class SignalStrengthReading(
        val rssi: Int,
        val threshold: Int,
        val source: RssiReading.Value.Source

    ): SignalState()
}
