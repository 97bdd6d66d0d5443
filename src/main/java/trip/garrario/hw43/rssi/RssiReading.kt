/*
 * Gives both readers one result type: a signal value tagged with its source, an error, a loss
 * (with or without timeout), or idle.
 */
package trip.garrario.hw43.rssi

sealed class RssiReading{
    data class Value(val rssi: Int, val source: Source): RssiReading(){
        enum class Source{
            CONNECT, SCAN
        }
    }
    data class Error(val throwable: Throwable): RssiReading()
    data class Lost(val lostDueToTimeout:Boolean): RssiReading()
    object IdleReading: RssiReading()
}
