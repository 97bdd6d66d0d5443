/*
 * Holds a driver's optional name and age, PIN lock state and accounts.
 */
package com.prironia.android.alvarix.model

data class CowDriver(
    val firstName: String?,
    val lastName: String?,
    val accounts: List<CowAccount>,
    val isPinLocked: Boolean,
    val age: Int?
)
