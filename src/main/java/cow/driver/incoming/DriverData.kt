/*
 * Pairs the driver's optional age with the current driver state.
 */
package cow.driver.incoming

import androidx.annotation.Keep

@Keep data class DriverData(val age: Int?, val state: DriverState)
