/*
 * Groups one service's descriptive data into a value with read-only properties: text lists,
 * descriptions, legal basis, processing company, URLs, version and optional device-storage
 * disclosure. Equality, hashing and copy span all twenty constructor properties.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

/**
 * No property has a default, so callers must pass every argument, including explicit nulls for the
 * nullable ones.
 */
data class LegacyBasicService(
    val dataCollected: List<String>,
    val dataDistribution: PredefinedUIDataDistribution,
    val dataPurposes: List<String>,
    val dataRecipients: List<String>,
    val serviceDescription: String,
    val id: String,
    val legalBasis: List<String>,
    val name: String,
    val disableLegalBasis: Boolean?,
    val processingCompany: ProcessingCompany,
    val retentionPeriodDescription: String,
    val technologiesUsed: List<String>,
    val urls: PredefinedUiUrls,
    val version: String,
    val cookieMaxAgeSeconds: Long?,
    val usesNonCookieAccess: Boolean?,
    val deviceStorageDisclosureUrl: String?,
    val deviceStorage: ConsentDisclosureObject?,
    val dpsDisplayFormat: String?,
    val isHidden: Boolean
)
