/*
 * Lists the terms scopes, with one constant, CAR2GO; @Keep retains its names under code shrinking.
 */
package com.prironia.tnc.data.model

import androidx.annotation.Keep

@Keep
enum class TermsScope {
    CAR2GO
}
