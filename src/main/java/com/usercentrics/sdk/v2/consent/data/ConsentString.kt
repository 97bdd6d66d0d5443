/*
 * Serializable pair of nullable consent strings whose JSON keys are the upper-case names CCPA and
 * TCF2.
 */
package com.usercentrics.sdk.v2.consent.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentString(
    @SerialName("CCPA") val CCPA: String?,
    @SerialName("TCF2") val TCF2: String?
)
