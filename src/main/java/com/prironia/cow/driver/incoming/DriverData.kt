/*
 * Pairs the driver's age, which may be null, with the driver state for sync subscribers.
 */
package com.prironia.cow.driver.incoming

import androidx.annotation.Keep

@Keep
data class DriverData(
    val age: Int?,
    val state: DriverState
)
