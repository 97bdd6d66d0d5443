/*
 * Carries a single error message string; @Keep keeps code shrinking from removing or renaming it.
 */
package com.prironia.account.pin.unlock.domain

import androidx.annotation.Keep

@Keep
data class UnlockAccountResponseError(
    val errorMessage: String,
)
