/*
 * Holds the whole settings set as one immutable data value: categories, services, GDPR and CCPA
 * options, ids, the TCF flag, the UI bundles and the version. Every field has a default, so an
 * empty instance is valid, and copy() can replace single fields.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import app.settings.CustomizationBundle
import consent.ConsentUiSettings

data class LegacyExtendedSettings(
    val categories: List<UsercentricsCategory> = emptyList(),
    val services: List<Service> = emptyList(),
    val gdpr: GdprOptions? = null,
    val ccpa: CCPASettings? = null,
    val controllerId: String = "",
    val id: String = "",
    val isTcfEnabled: Boolean = false,
    val showFirstLayerOnVersionChange: List<Int> = emptyList(),
    val tcfui: ConsentUiSettings? = null,
    val ui: CustomizationBundle? = null,
    val version: String = "",
    val framework: String? = null,
    val restoredSessionLastInteractionTimestamp: Long? = null
)
