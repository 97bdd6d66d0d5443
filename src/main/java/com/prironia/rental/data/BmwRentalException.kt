/*
 * Sealed base exception pairing a reason text with a string error code.
 */
package com.prironia.rental.data

sealed class BmwRentalException(
    val reason: String,
    val errorCode: String,
    message: String? = null,
) : Exception(message) {}
