/*
 * Holds one consent record decoded by kotlinx.serialization; every field lacks a default, so each
 * is required.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "timestamp" fills timestampInSeconds, kept as a string.
 */
@Serializable
internal data class UserConsentResponse(
  val action: String,
  val settingsVersion: String,
  val status: Boolean,
  val templateId: String,
  @SerialName("timestamp") val timestampInSeconds: String,
  val updatedBy: String
)
