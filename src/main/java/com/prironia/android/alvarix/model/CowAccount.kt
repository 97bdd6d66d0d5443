/*
 * Describes one driver account: its type, granted location ids, payment profile, payment and card
 * types, and whether a rental note is required.
 */
package com.prironia.android.alvarix.model

data class CowAccount(
    val driverAccountId: Long,
    val driverAccountType: CowAccountType,
    val description: String,
    val grantedLocationIds: Set<Int>,
    val paymentProfileUuid: String,
    val paymentProfileType: CowAccountProfileType,
    val paymentType: CowAccountPaymentType,
    val cardType: CowAccountCardType,
    val isRentalNoteRequired: Boolean
)
