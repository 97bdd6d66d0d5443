// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the service consent handed to listeners, the
// analytics event types, the TCF props that pair a TCF item with its consent, a card entry (and
// the categories' entries of a service list), ad tech providers, a user's decision on a service,
// and the language name lookup.
package com.usercentrics.sdk

import com.usercentrics.sdk.models.settings.Service
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
)

enum class UsercentricsAnalyticsEventType {
    ACCEPT_ALL_FIRST_LAYER,
    ACCEPT_ALL_SECOND_LAYER,
    DENY_ALL_FIRST_LAYER,
    DENY_ALL_SECOND_LAYER,
    IMPRINT_LINK,
    MORE_INFORMATION_LINK,
    PRIVACY_POLICY_LINK,
    SAVE_FIRST_LAYER,
    SAVE_SECOND_LAYER,
}

class UserDecision(val serviceId: String, val consent: Boolean)

class PurposeProps(val purpose: TCFPurpose, val consentEnabled: Boolean, val legitimateInterestEnabled: Boolean)

class SpecialFeatureProps(val specialFeature: TCFSpecialFeature, val consentEnabled: Boolean)

class StackProps(val stack: TCFStack, val consentEnabled: Boolean)

class VendorProps(val vendor: TCFVendor, val consentEnabled: Boolean, val legitimateInterestEnabled: Boolean)

/** A category card: the category and the services under it. */
class ServiceEntry(val main: UsercentricsCategory, val tcf: List<Service>)

object UsercentricsMaps {
    /** Each category that holds services, with its services (a service names its category by label). */
    fun mapEntries(categories: List<UsercentricsCategory>, services: List<Service>): List<ServiceEntry> =
        categories.map { category -> ServiceEntry(category, services.filter { it.categoryLabel == category.label }) }
            .filter { it.tcf.isNotEmpty() }
}

class AdTechProvider(val id: Int, val privacyPolicyUrl: String)

class LanguageNameResolver {
    /** The language's own name for itself, capitalised ("de" gives "Deutsch"). */
    fun resolveLanguageName(isoCode: String): String {
        val locale = Locale.forLanguageTag(isoCode)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
