/*
 * Holds a received driver record; isPinLocked defaults to false when the constructor is not given
 * it.
 */
package com.prironia.cow.driver.incoming

import androidx.annotation.Keep

@Keep
data class DriverDto(
    val firstName: String?,
    val lastName: String?,
    val accounts: ArrayList<AccountDto>?,
    val isPinLocked: Boolean = false,
    val age: Int?
)
