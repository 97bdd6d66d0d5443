/*
 * Holds one registered flag, which is false when no value is supplied.
 */
package com.prironia.marketing.push.preferences.data

import androidx.annotation.Keep

@Keep
data class RegistrationStatus(val registered: Boolean = false)
