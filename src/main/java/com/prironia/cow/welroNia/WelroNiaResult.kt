/*
 * The outcome of a digital payment: either success or failure.
 */
package com.prironia.cow.welroNia

import androidx.annotation.Keep

@Keep
enum class WelroNiaResult {
    SUCCESS,
    FAILED
}
