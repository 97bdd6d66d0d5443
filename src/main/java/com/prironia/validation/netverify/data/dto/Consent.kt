/*
 * Describes one consent, with its Translation texts mapped by string key.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class Consent(
        val id: Int,
        val slug: String,
        val title: String,
        val translations: Map<String, Translation>
)
