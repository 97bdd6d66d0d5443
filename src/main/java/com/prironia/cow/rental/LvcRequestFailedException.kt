/*
 * Exception carrying the VIN and CowError of a failed LVC request.
 */
package com.prironia.cow.rental

import com.prironia.cow.CowError

data class LvcRequestFailedException(val vin: String, val error: CowError) : Exception()
