// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the settings' categories, first layer layout
// and logo position, the service details' display format and device storage disclosure, and the
// settings that the consent layers are mapped from (app/consent/ui, consent/layer), with the members
// their callers read: texts, links, CCPA options, first and second layer options.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

class UsercentricsCategory(val categorySlug: String, val label: String, val isEssential: Boolean, val description: String? = null)

enum class FirstLayerMobileVariant { SHEET, FULL, POPUP_BOTTOM, POPUP_CENTER }

enum class FirstLayerLogoPosition { LEFT, CENTER, RIGHT }

enum class DpsDisplayFormat { ALL, SHORT }

@Serializable
data class ConsentDisclosureObject(val disclosures: List<String> = emptyList())

/** The CCPA options: after how many days the banner is shown again, if at all, and its layers' texts. */
class CCPASettings(
    val reshowAfterDays: Int? = null,
    val showOnFirstVisit: Boolean = false,
    val firstLayerTitle: String = "",
    val firstLayerDescription: String? = null,
    val shortDescription: String? = null,
    val shortDescriptionIsActive: Boolean = false,
    val firstLayerMobileVariant: FirstLayerMobileVariant? = null,
    val secondLayerTitle: String = "",
    val secondLayerDescription: String = "",
    val hideLanguageSwitch: Boolean = false,
    val okButtonText: String = "",
    val moreInfoButtonText: String = "",
    val optOutToggleLabel: String = "",
    val hideOptOutToggle: Boolean = false,
)

enum class FirstLayerCloseOption { ICON, LINK }

enum class SecondLayerTrigger { BUTTON, LINK }

class FirstLayer(
    val closeOption: FirstLayerCloseOption?,
    val hideButtonDeny: Boolean?,
    val logoPosition: FirstLayerLogoPosition?,
    val mobileVariant: FirstLayerMobileVariant?,
    val secondLayerTrigger: SecondLayerTrigger?,
)

class SecondLayer(
    val tabsCategoriesLabel: String,
    val tabsServicesLabel: String,
    val showCategoriesOnly: Boolean,
    val hideTogglesForServices: Boolean,
    val hideLanguageSwitch: Boolean?,
    val hideButtonDeny: Boolean?,
    val acceptButtonText: String?,
    val denyButtonText: String?,
)

class UsercentricsCustomization(val logoUrl: String?)

/** The texts of the banner's layers and of the consent history. */
class UsercentricsLabels(
    val firstLayerTitle: String,
    val defaultTitle: String,
    val secondLayerTitle: String?,
    val secondLayerDescription: String?,
    val acceptAllButton: String,
    val denyAllButton: String,
    val saveButton: String,
    val moreInformation: String,
    val privacyPolicyLinkText: String,
    val imprintLinkText: String,
    val explicitConsentGiven: String,
    val explicitConsentDenied: String,
    val implicitConsentGiven: String,
    val implicitConsentDenied: String,
)

class UsercentricsSettings(
    val labels: UsercentricsLabels,
    val firstLayer: FirstLayer?,
    val secondLayer: SecondLayer,
    val ccpa: CCPASettings?,
    val customization: UsercentricsCustomization?,
    val firstLayerDescription: String?,
    val firstLayerShortDescription: String,
    val firstLayerShortDescriptionIsActive: Boolean,
    val privacyPolicyUrl: String?,
    val imprintUrl: String?,
    val enablePoweredBy: Boolean,
    val dpsDisplayFormat: DpsDisplayFormat?,
    val language: String,
    val languagesAvailable: List<String>,
)

/** A service of the settings, as the consent mediation is given them. */
class UsercentricsService
