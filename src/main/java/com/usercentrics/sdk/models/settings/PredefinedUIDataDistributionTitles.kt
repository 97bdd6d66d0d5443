/*
 * Holds the headings and description for data distribution details.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUIDataDistributionTitles(
    val processingLocationTitle: String,
    val thirdPartyCountriesTitle: String,
    val thirdPartyCountriesDescription: String
)
