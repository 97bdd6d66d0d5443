/*
 * Turns consent-UI actions into SDK calls and wraps the results in PredefinedUIResponse values.
 * Each action picks an SDK method from the variant (DEFAULT, CCPA or TCF) and records every choice
 * as EXPLICIT. It then tracks an analytics event named after the layer. The save runs before
 * tracking, so if the SDK call throws, no event is tracked and no response is built.
 */
package consent.ui

import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsSDK
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.models.settings.ServicesIdStrategy
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.models.settings.PredefinedUIDecision
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.ui.PredefinedUIResponse

/**
 * The variant and controllerId are fixed at construction. Every response carries the same
 * controllerId.
 */
internal class UsercentricsUiResponder(
    private val sdk: UsercentricsSDK,
    private val variant: UsercentricsVariant,
    private val controllerId: String
) : LayerActionHandler {
    /**
     * For CCPA, accepting means saving an opt-out flag of false.
     */
    private fun ccpaAcceptAllConsents() = sdk.saveOptOutForCCPA(
        false,
        UsercentricsConsentType.EXPLICIT,
    )

    private fun defaultAcceptAllConsents() = sdk.acceptAll(
        UsercentricsConsentType.EXPLICIT,
    )

    /**
     * A null layer falls back to FIRST_LAYER. The public actions pass a non-null layer, so the
     * fallback does not apply from them.
     */
    private fun tcfAcceptAllConsents(fromLayer: TCFDecisionUILayer?) =
        sdk.acceptAllForTCF(
            fromLayer ?: TCFDecisionUILayer.FIRST_LAYER,
            UsercentricsConsentType.EXPLICIT,
        )

    /**
     * For CCPA, denying means saving an opt-out flag of true.
     */
    private fun ccpaDenyAllConsents() = sdk.saveOptOutForCCPA(
        true,
        UsercentricsConsentType.EXPLICIT,
    )

    private fun defaultDenyAllConsents() = sdk.denyAll(
        UsercentricsConsentType.EXPLICIT,
    )

    private fun tcfDenyAllConsents(fromLayer: TCFDecisionUILayer?) =
        sdk.denyAllForTCF(
            fromLayer ?: TCFDecisionUILayer.FIRST_LAYER,
            UsercentricsConsentType.EXPLICIT,
        )

    private fun gdprSaveConsents(userDecisions: List<PredefinedUIDecision>) =
        sdk.saveDecisions(
            ServicesIdStrategy.userDecisionsGDPR(userDecisions),
            UsercentricsConsentType.EXPLICIT
        )

    /**
     * Passes both the TCF and the GDPR conversion of the same decisions in a single SDK call.
     */
    private fun tcfSaveConsents(userDecisions: List<PredefinedUIDecision>, fromLayer: TCFDecisionUILayer?) =
        sdk.saveDecisionsForTCF(
            ServicesIdStrategy.userDecisionsTCF(userDecisions),
            fromLayer ?: TCFDecisionUILayer.FIRST_LAYER,
            ServicesIdStrategy.userDecisionsGDPR(userDecisions),
            UsercentricsConsentType.EXPLICIT
        )

    private fun trackAnalyticsEvent(eventType: UsercentricsAnalyticsEventType) {
        sdk.track(eventType)
    }

    override fun saveDecisions(fromLayer: TCFDecisionUILayer, userDecisions: List<PredefinedUIDecision>): PredefinedUIResponse {
        userDecisions.isEmpty()

        // CCPA saves its granular decisions through the GDPR path, while its accept-all and
        // deny-all use the CCPA opt-out calls.
        val serviceConsents = when (variant) {
            UsercentricsVariant.DEFAULT -> gdprSaveConsents(userDecisions)
            UsercentricsVariant.CCPA -> gdprSaveConsents(userDecisions)
            UsercentricsVariant.TCF -> tcfSaveConsents(userDecisions, fromLayer)
        }

        // Any layer other than FIRST_LAYER is tracked as the second layer.
        trackAnalyticsEvent(
            if (fromLayer == TCFDecisionUILayer.FIRST_LAYER) {
                UsercentricsAnalyticsEventType.SAVE_FIRST_LAYER
            } else {
                UsercentricsAnalyticsEventType.SAVE_SECOND_LAYER
            }
        )
        return PredefinedUIResponse(
            PredefinedUIInteraction.GRANULAR,
            serviceConsents,
            this.controllerId
        )
    }

    override fun denyAll(fromLayer: TCFDecisionUILayer): PredefinedUIResponse {
        val serviceConsents = when (variant) {
            UsercentricsVariant.DEFAULT -> defaultDenyAllConsents()
            UsercentricsVariant.CCPA -> ccpaDenyAllConsents()
            UsercentricsVariant.TCF -> tcfDenyAllConsents(fromLayer)
        }

        trackAnalyticsEvent(
            if (fromLayer == TCFDecisionUILayer.FIRST_LAYER) {
                UsercentricsAnalyticsEventType.DENY_ALL_FIRST_LAYER
            } else {
                UsercentricsAnalyticsEventType.DENY_ALL_SECOND_LAYER
            }
        )
        return PredefinedUIResponse(
            PredefinedUIInteraction.DENY_ALL,
            serviceConsents,
            this.controllerId
        )
    }

    override fun acceptAll(fromLayer: TCFDecisionUILayer): PredefinedUIResponse {
        // For example, under TCF, acceptAll(SECOND_LAYER) calls acceptAllForTCF(SECOND_LAYER,
        // EXPLICIT). It then tracks ACCEPT_ALL_SECOND_LAYER and returns ACCEPT_ALL.
        val serviceConsents = when (variant) {
            UsercentricsVariant.DEFAULT -> defaultAcceptAllConsents()
            UsercentricsVariant.CCPA -> ccpaAcceptAllConsents()
            UsercentricsVariant.TCF -> tcfAcceptAllConsents(fromLayer)
        }

        trackAnalyticsEvent(
            if (fromLayer == TCFDecisionUILayer.FIRST_LAYER) {
                UsercentricsAnalyticsEventType.ACCEPT_ALL_FIRST_LAYER
            } else {
                UsercentricsAnalyticsEventType.ACCEPT_ALL_SECOND_LAYER
            }
        )
        return PredefinedUIResponse(
            PredefinedUIInteraction.ACCEPT_ALL,
            serviceConsents,
            this.controllerId
        )
    }

    /**
     * Saves nothing and tracks no event. It reports the consents the SDK currently holds, marked
     * NO_INTERACTION.
     */
    override fun close(): PredefinedUIResponse {
        return PredefinedUIResponse(
            PredefinedUIInteraction.NO_INTERACTION,
            sdk.getConsents(),
            this.controllerId
        )
    }
}
