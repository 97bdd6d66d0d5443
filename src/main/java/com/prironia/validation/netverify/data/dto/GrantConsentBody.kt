/*
 * Request body granting consent for a legal entity; granted defaults to true.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class GrantConsentBody(
        val legalEntityId: Int,
        val granted: Boolean = true
)
