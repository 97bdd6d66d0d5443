// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the consent API's GraphQL variables.
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class GetConsentsVariables(val controllerId: String)

@Serializable
internal data class GraphQLConsent(
    val description: String,
    val consentId: String,
    val categoryId: String,
    val consentStatus: String,
    val serviceId: String,
    val serviceName: String,
    val categoryName: String,
    val serviceDataProcessing: String,
    val categoryDescription: String,
    val categoryKey: String,
    val isEssential: Boolean,
    val descriptionOfService: String,
)

@Serializable
internal data class GraphQLConsentString(val tcf: String? = null, val ccpa: String? = null)
