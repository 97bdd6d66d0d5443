/*
 * Holds a service's processing location and third-party country text.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIDataDistribution(
    val processingLocation: String,
    val thirdPartyCountries: String
)
