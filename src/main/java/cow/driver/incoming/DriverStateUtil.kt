/*
 * Groups driver states: IDLE and UNDEFINED count as idle; TRIP, INSTOPOVER and ENDRENTALPENDING
 * count as in rental; STARTRENTALPENDING is neither.
 */
package cow.driver.incoming

object DriverStateUtil {
    fun isIdle(driverState: DriverState) = (driverState == DriverState.IDLE || driverState == DriverState.UNDEFINED)

    fun isInRental(driverState: DriverState) = (driverState == DriverState.TRIP
            || driverState == DriverState.INSTOPOVER
            || driverState == DriverState.ENDRENTALPENDING)
}
