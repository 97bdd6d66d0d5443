/*
 * A reservation of one vehicle identified by VIN. The uuid, offer token, duration and reservation
 * types, and booking window may be null.
 */
package com.prironia.cow.reservation

data class CowReservation(
    val vin: String,
    val reservationDate: Long,
    val expirationDate: Long,
    val id: Long,
    val reservationUuid: String?,
    val extendable: Boolean,
    val selectedOfferToken: String?,
    val durationType: DurationType?,
    val reservationType: ReservationType?,
    val bookedForDate: Long?,
    val bookedUntilDate: Long?
)
