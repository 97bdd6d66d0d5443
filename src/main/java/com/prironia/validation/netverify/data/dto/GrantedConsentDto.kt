/*
 * Grant state of one consent, identified by its slug.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class GrantedConsentDto(
    val slug: String,
    val granted: Boolean
)
