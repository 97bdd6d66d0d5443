/*
 * A single shared exception instance used for failed extend-reservation results.
 */
package com.prironia.cow.reservation

object ExtendReservationFailedException : Exception()
