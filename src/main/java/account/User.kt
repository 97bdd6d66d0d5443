/*
 * Wraps a user's uuid string, kept from code shrinking by @Keep.
 */
package account

import androidx.annotation.Keep

@Keep
data class User(val uuid: String)
