// Stand-in for the Usercentrics consent SDK's entry point (com.usercentrics.sdk:usercentrics, not
// served; the tree holds only some of its models): the consent service is not rebuilt; initialize
// keeps the options it was given, and the session that it opens holds no consents: it knows no
// services, so accepting or denying all changes none, and saved decisions are the consents it answers.
package com.usercentrics.sdk

import android.content.Context
import app.consent.TCFUserDecisions
import com.usercentrics.sdk.models.common.UsercentricsSettingsData
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class UsercentricsOptions(
    val settingsId: String = "",
)

object Usercentrics {
    @Volatile
    var options: UsercentricsOptions? = null
        private set

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        this.options = options
    }

    /**
     * The session of the initialized SDK; it fails before initialize.
     */
    @JvmStatic
    val instance: UsercentricsSDK
        get() = UsercentricsSDK(checkNotNull(options) { "Usercentrics is not initialized" })
}

class UsercentricsSDK(private val options: UsercentricsOptions) {
    /**
     * The session as JSON, for a web page to continue it: its settings id.
     */
    fun getUserSessionData(): String =
        JsonObject(mapOf("settingsId" to JsonPrimitive(options.settingsId))).toString()

    fun getConsents(): List<UsercentricsServiceConsent> = emptyList()

    fun acceptAll(consentType: UsercentricsConsentType) = getConsents()

    fun acceptAllForTCF(fromLayer: TCFDecisionUILayer, consentType: UsercentricsConsentType) = getConsents()

    fun denyAll(consentType: UsercentricsConsentType) = getConsents()

    fun denyAllForTCF(fromLayer: TCFDecisionUILayer, consentType: UsercentricsConsentType) = getConsents()

    fun saveOptOutForCCPA(isOptedOut: Boolean, consentType: UsercentricsConsentType) = getConsents()

    fun saveDecisions(decisions: List<UserDecision>, consentType: UsercentricsConsentType) =
        decisions.map { UsercentricsServiceConsent(it.serviceId, it.consent) }

    fun saveDecisionsForTCF(
        tcfDecisions: TCFUserDecisions,
        fromLayer: TCFDecisionUILayer,
        serviceDecisions: List<UserDecision>,
        consentType: UsercentricsConsentType,
    ) = saveDecisions(serviceDecisions, consentType)

    /** The analytics service is not rebuilt: the event goes nowhere. */
    fun track(event: UsercentricsAnalyticsEventType) {}

    /** The consent settings, which the consent server sends: it is not rebuilt, so there are none. */
    val settingsData: UsercentricsSettingsData
        get() = throw IllegalStateException("no consent settings: the consent server is not rebuilt")
}
