/*
 * Serializable consent record in which no field has a default, so each JSON key must be present
 * when decoding.
 */
package com.usercentrics.sdk.v2.consent.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConsentResponse(
    val action: String,
    val settingsVersion: String,
    val status: Boolean,
    val templateId: String,
    @SerialName("timestamp") val timestampInSeconds: String,
    val updatedBy: String
)
