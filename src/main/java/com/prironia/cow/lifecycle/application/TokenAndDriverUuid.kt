/*
 * Holds a token string and a driver UUID string together; @Keep shields it from code shrinking.
 */
package com.prironia.cow.lifecycle.application

import androidx.annotation.Keep

@Keep
internal data class TokenAndDriverUuid(val token: String, val driverUuid: String)
