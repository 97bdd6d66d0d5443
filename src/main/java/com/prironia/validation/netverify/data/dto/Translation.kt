/*
 * Consent wording, made of an optional summary and a mandatory legal text.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class Translation(
        val summaryText: String?,
        val legalText: String
)
