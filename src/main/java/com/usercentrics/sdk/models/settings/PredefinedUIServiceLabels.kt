/*
 * Titles and label text for each section of a service's detail view, matching the fields of
 * `PredefinedUIServiceDetails`.
 */
package com.usercentrics.sdk.models.settings

public class PredefinedUIServiceLabels(
    val dataCollected: PredefinedUITitle,
    val dataDistribution: PredefinedUIDataDistributionTitles,
    val dataPurposes: PredefinedUITitle,
    val dataRecipientsTitle: String,
    val descriptionTitle: String,
    val history: PredefinedUITitle,
    val legalBasis: PredefinedUITitle,
    val processingCompanyTitle: String,
    val retentionPeriodTitle: String,
    val technologiesUsed: PredefinedUITitle,
    val urls: PredefinedUIUrlLabels
)
