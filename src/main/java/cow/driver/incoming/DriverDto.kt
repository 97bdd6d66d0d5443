/*
 * Carries a driver's accounts and optional age, with isPinLocked defaulting to false.
 */
package cow.driver.incoming

import androidx.annotation.Keep

@Keep data class DriverDto(val accounts: List<AccountDto>?, val isPinLocked: Boolean = false, val age: Int?)
