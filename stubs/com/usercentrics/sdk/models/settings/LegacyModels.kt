// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the legacy service and category models that
// the predefined UI is built from, the ids of its cards and toggles (and the user's decisions on
// the banner sorted by them), and the plain label, button, link and storage types that the UI models hold.
package com.usercentrics.sdk.models.settings

import app.consent.AdTechProviderDecision
import app.consent.TCFUserDecisionOnPurpose
import app.consent.TCFUserDecisionOnSpecialFeature
import app.consent.TCFUserDecisionOnVendor
import app.consent.TCFUserDecisions
import com.usercentrics.sdk.AdTechProvider
import com.usercentrics.sdk.UserDecision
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
    val isHidden: Boolean = false,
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

    private val tcfPrefixes = listOf("purpose_", "special_feature_", "stack_", "vendor_", "special_purpose_", "feature_", "ad_tech_provider_")

    private fun List<PredefinedUIDecision>.withPrefix(prefix: String) =
        mapNotNull { decision -> decision.serviceId.removePrefix(prefix).takeIf { decision.serviceId.startsWith(prefix) }?.toIntOrNull()?.let { it to decision } }

    /** The decisions on services (ids of no TCF kind). */
    fun userDecisionsGDPR(decisions: List<PredefinedUIDecision>): List<UserDecision> =
        decisions.filter { decision -> tcfPrefixes.none { decision.serviceId.startsWith(it) } }
            .map { UserDecision(it.serviceId, it.consent == true) }

    /** The decisions on purposes, special features, vendors and ad tech providers. */
    fun userDecisionsTCF(decisions: List<PredefinedUIDecision>): TCFUserDecisions = TCFUserDecisions(
        purposes = decisions.withPrefix("purpose_").map { (id, d) -> TCFUserDecisionOnPurpose(id, d.consent, d.legitimateInterest) },
        specialFeatures = decisions.withPrefix("special_feature_").map { (id, d) -> TCFUserDecisionOnSpecialFeature(id, d.consent) },
        vendors = decisions.withPrefix("vendor_").map { (id, d) -> TCFUserDecisionOnVendor(id, d.consent, d.legitimateInterest) },
        adTechProviders = decisions.withPrefix("ad_tech_provider_").map { (id, d) -> AdTechProviderDecision(id, d.consent == true) },
    )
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

class PredefinedUIGeneralLabels(
    val acceptAll: String,
    val close: String,
    val consentGiven: String,
    val consentNotGiven: String,
    val denyAll: String,
    val more: String,
)

class PredefinedUIFirstLayerButtonLabels(val acceptAll: String, val denyAll: String, val more: String, val save: String)

class PredefinedUICookieInformationLabels(val title: String)

class PredefinedUIAriaLabels(val closeLabel: String?, val imageAltTag: String?)

class PredefinedUIUrlLabels(val optOut: String, val privacyPolicy: String, val title: String)

class DeviceStorage(val identifier: String, val type: String, val maxAgeSeconds: Long?)
