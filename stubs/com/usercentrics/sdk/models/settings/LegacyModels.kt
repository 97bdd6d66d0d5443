// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the legacy service and category models that
// the predefined UI is built from, the ids of its cards and toggles, and the plain label, button,
// link and storage types that the UI models hold.
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.AdTechProvider
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory

/** A service as the legacy settings describe it, with its category and the user's consent. */
class Service(
    val id: String,
    val name: String,
    val description: String,
    val categoryLabel: String,
    val consent: LegacyConsent,
    val isDisabled: Boolean,
    val dataCollected: List<String> = emptyList(),
    val dataDistribution: PredefinedUIDataDistribution? = null,
    val dataPurposes: List<String> = emptyList(),
    val dataRecipients: List<String> = emptyList(),
    val serviceDescription: String = "",
    val processingCompany: ProcessingCompany? = null,
    val retentionPeriodDescription: String = "",
    val technologiesUsed: List<String> = emptyList(),
    val urls: PredefinedUiUrls? = null,
    val legalBasis: List<String> = emptyList(),
    val disableLegalBasis: Boolean = false,
)

/** A category of the legacy settings with its services. */
class Category(val categorySlug: String, val services: List<Service>)

class ProcessingCompany(val name: String, val address: String)

/** The id under which a card, toggle or service decision is known: one namespace per kind. */
object ServicesIdStrategy {
    fun id(service: Service) = service.id
    fun id(category: UsercentricsCategory) = category.categorySlug
    fun id(purpose: TCFPurpose) = "purpose_${purpose.id}"
    fun id(specialFeature: TCFSpecialFeature) = "special_feature_${specialFeature.id}"
    fun id(stack: TCFStack) = "stack_${stack.id}"
    fun id(vendor: TCFVendor) = "vendor_${vendor.id}"
    fun id(specialPurpose: TCFSpecialPurpose) = "special_purpose_${specialPurpose.id}"
    fun id(feature: TCFFeature) = "feature_${feature.id}"
    fun id(adTechProvider: AdTechProvider) = "ad_tech_provider_${adTechProvider.id}"
}

/** A card body with a title, the purposes it serves and a description. */
data class PredefinedUISimpleCardContent(
    val title: String,
    val purposeIds: List<Int>,
    val description: String,
) : SettingsBase()

enum class PredefinedUIButtonType { ACCEPT_ALL, DENY_ALL, MANAGE_SETTINGS, OK, SAVE_SETTINGS }

class PredefinedUIButtonCustomization(val color: String?, val textColor: String?, val cornerRadius: Int)

class PredefinedUIToggles(
    val activeBackground: String?,
    val inactiveBackground: String?,
    val disabledBackground: String?,
    val activeIcon: String?,
    val inactiveIcon: String?,
    val disabledIcon: String?,
)

enum class PredefinedUILinkType { URL, MANAGE_SETTINGS }

enum class PredefinedUIHtmlLinkType { DENY_ALL_LINK }

enum class UsercentricsConsentType(val text: String) { EXPLICIT("explicit"), IMPLICIT("implicit") }

enum class UsercentricsConsentAction(val text: String) {
    ACCEPT_ALL_SERVICES("onAcceptAllServices"),
    DENY_ALL_SERVICES("onDenyAllServices"),
    ESSENTIAL_CHANGE("onEssentialChange"),
    INITIAL_PAGE_LOAD("onInitialPageLoad"),
    UPDATE_SERVICES("onUpdateServices"),
}

class PredefinedUIGeneralLabels(val consentGiven: String, val consentNotGiven: String)

class PredefinedUIFirstLayerButtonLabels(val acceptAll: String, val denyAll: String, val more: String)

class PredefinedUICookieInformationLabels(val title: String)

class PredefinedUIAriaLabels(val closeLabel: String?, val imageAltTag: String?)

class PredefinedUIUrlLabels(val optOut: String, val privacyPolicy: String, val title: String)

class DeviceStorage(val identifier: String, val type: String, val maxAgeSeconds: Long?)
