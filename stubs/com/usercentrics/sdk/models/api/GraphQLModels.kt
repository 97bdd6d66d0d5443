// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the consent API's GraphQL variables.
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class GetConsentsVariables(val controllerId: String)

@Serializable
internal data class GraphQLConsent(
    val action: String,
    val consentStatus: Boolean,
    val consentTemplateId: String,
    val consentTemplateVersion: String,
)

@Serializable
internal data class GraphQLConsentString(val tcf: String? = null, val ccpa: String? = null)
