/*
 * Serializable consent update carrying service consents and a controller id, plus two optional
 * strings that default to null when omitted.
 */
package com.usercentrics.sdk

import kotlinx.serialization.Serializable

@Serializable
data class UpdatedConsentEvent(
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
    val tcString: String? = null,
    val uspString: String? = null
)
