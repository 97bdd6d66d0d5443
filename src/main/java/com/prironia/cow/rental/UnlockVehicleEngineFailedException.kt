/*
 * Exception that wraps a CowError as its value and sets no message.
 */
package com.prironia.cow.rental

import com.prironia.cow.CowError

data class UnlockVehicleEngineFailedException(val error: CowError) :
    Exception()
