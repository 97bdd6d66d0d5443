/*
 * Wraps a single error message string, and @Keep stops code shrinking from removing or renaming
 * the class.
 */
package account.pin.unlock.domain

import androidx.annotation.Keep

@Keep
data class UnlockAccountResponseError(
   val errorMessage: String,
)
