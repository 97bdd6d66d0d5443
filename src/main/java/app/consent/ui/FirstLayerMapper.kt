/*
 * Turns the Usercentrics settings, style and UI labels into the FirstLayerSettings model for the
 * first consent screen. createFirstLayerModel is the only public method: it takes the layout
 * variant from settings.firstLayer?.mobileVariant or FirstLayerSettings.defaultLayout, the text
 * block from buildFirstLayerText (which calls buildLinks), the button layout from
 * buildSecondLayerConfig (which calls buildButtonSet and buildVendorLinks), and an empty list. The
 * class holds no mutable state, so each call rebuilds the model from the constructor values. The
 * second layer trigger decides whether manage settings appears as a button or as a link.
 */
package app.consent.ui

import app.settings.UiSettings
import app.util.emptyToNull
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.models.settings.PredefinedUIButton
import com.usercentrics.sdk.models.settings.PredefinedUIElement
import com.usercentrics.sdk.models.settings.PredefinedUILayout
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PoweredByLabel
import com.usercentrics.sdk.models.settings.FirstLayerSettings
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.v2.settings.data.FirstLayerCloseOption
import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition
import com.usercentrics.sdk.v2.settings.data.SecondLayerTrigger
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.settings.mapping.ButtonLayouts
import consent.settings.mapping.PoweredByMapper

/**
 * settings supplies texts and switches, customization supplies the button colours, and labels
 * supplies only the general close label here.
 */
class FirstLayerMapper(
        private val settings: UsercentricsSettings,
        private val customization: PredefinedUIStyle,
        private val labels: UiSettings
) {
    // ================== Public ==================

    fun createFirstLayerModel(): FirstLayerSettings =
            FirstLayerSettings(
                    settings.firstLayer?.mobileVariant ?: FirstLayerSettings.defaultLayout,
                    buildFirstLayerText(),
                    buildSecondLayerConfig(),
                    listOf()
            )

    // ================== Internal ==================

    private fun buildFirstLayerText(): PredefinedUIFirstLayer {
        // The close title is set only when settings.firstLayerShortDescriptionIsActive is true, otherwise null.
        val closeTitle     = if (settings.firstLayerShortDescriptionIsActive) settings.firstLayerShortDescription else null
        // A close text exists only for the LINK close option; with ICON, any other option or no
        // first layer it stays null, and it is passed through emptyToNull further down.
        val closeText: String?       = if(settings.firstLayer?.closeOption == FirstLayerCloseOption.LINK) labels.general.close else null
        // A missing first layer description becomes an empty string, so secondLayerDesc is never
        // null.
        val secondLayerDesc: String  = settings.firstLayerDescription ?: ""
        val secondLayerTitle = settings.labels.firstLayerTitle
        // Falls back to the companion's LEFT when there is no first layer or it has no logo
        // position.
        val logoPosition       = settings.firstLayer?.logoPosition ?: defaultLogoPosition
        // Null when there is no customization or it has no logo URL.
        val layerLogoUrl: String? = settings.customization?.logoUrl

        // The last argument is null when the first layer or its close option is missing, true for
        // ICON and false otherwise; for example, closeOption LINK gives closeText =
        // labels.general.close and false here.
        return PredefinedUIFirstLayer(
                secondLayerTitle,
                closeTitle,
                secondLayerDesc,
                buildLinks(),
                logoPosition,
                layerLogoUrl,
                null,
                closeText.emptyToNull(),
                settings.firstLayer?.closeOption?.let { it == FirstLayerCloseOption.ICON })

    }


    /**
     * The button layouts are passed on for portrait (four rows) and landscape (one row).
     */
    private fun buildSecondLayerConfig(): PredefinedUILayout {
        // buildButtonSet decides which buttons exist, and ButtonLayouts then provides the two
        // layout lists passed as the last two arguments.
        val buttonLayouts: ButtonLayouts = buildButtonSet()
        // The first argument is the powered-by element and may be null; the second and third are
        // fixed at null and false.
        return PredefinedUILayout(
                buildVendorLinks(),
                null,
                false,
                buttonLayouts.fourButtonLayouts(),
                buttonLayouts.fiveButtonLayouts())
    }

    /**
     * Accept all is always present; manage settings is a button only when the second layer
     * is triggered by a button; deny all only when [shouldShowDenyAll] holds.
     */
    private fun buildButtonSet(): ButtonLayouts {
        // Accept all is built on every call, using the accept all label and the style's accept
        // button colours.
        val acceptAll: PredefinedUIButton  = PredefinedUIButton(
                settings.labels.acceptAllButton,
                PredefinedUIButtonType.ACCEPT_ALL,
                customization.color.acceptAllButton.customization)

        // Only a BUTTON trigger yields a manage settings button, and only a LINK trigger adds the
        // manage settings link in buildLinks, so the option appears in at most one place.
        val manageSettings = if (settings.firstLayer?.secondLayerTrigger == SecondLayerTrigger.BUTTON) {
            PredefinedUIButton(
                    settings.labels.moreInformation,
                    PredefinedUIButtonType.MANAGE_SETTINGS,
                    customization.color.manageButton.customization)
        } else {
            // Also reached when firstLayer is null or the trigger has any other value.
            null
        }

        // The deny all button exists only when hideButtonDeny is exactly false; a null value hides it.
        val denyAll: PredefinedUIButton? = if (shouldShowDenyAll()) PredefinedUIButton(
                settings.labels.denyAllButton,
                PredefinedUIButtonType.DENY_ALL,
                customization.color.denyAllButton.customization)
        else                                            null


        // Save settings and OK never appear on the first layer; for example, hideButtonDeny null
        // with a LINK trigger leaves accept all as the only button.
        return ButtonLayouts(acceptAll = acceptAll, denyAll = denyAll, saveSettings = null, okButton = null, manageSettings = manageSettings)
    }

  /**
     * Privacy policy and imprint links, plus a manage settings link when the second layer
     * is triggered by a link; links that isValid() reports are dropped.
     */
    private fun buildLinks(): List<PredefinedUILink> {
        
        // Built on every call from the privacy policy label and URL, tagged with its analytics
        // event type.
        val privacyLink: PredefinedUILink = PredefinedUILink.createUrlLink(
                settings.labels.privacyPolicyLinkText,
                settings.privacyPolicyUrl,
                UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK)

        // Built on every call from the imprint label and URL, tagged with its own analytics event
        // type.
        val imprintLink: PredefinedUILink = PredefinedUILink.createUrlLink(
                settings.labels.imprintLinkText,
                settings.imprintUrl,
                UsercentricsAnalyticsEventType.IMPRINT_LINK) //builds url link

        // With a LINK trigger, a manage settings link using the moreInformation label follows the
        // privacy and imprint links.
        val additionalLink = if (settings.firstLayer?.secondLayerTrigger == SecondLayerTrigger.LINK) {
            PredefinedUILink.createManageSettingsLink(settings.labels.moreInformation)
        } else {
            // A null firstLayer or any trigger other than LINK adds no third link.
            null
        }

        // listOfNotNull removes a missing manage settings link before the isValid() filter is applied.
        return listOfNotNull(privacyLink, imprintLink, additionalLink).filter { !it.isValid() }
    }
    
    /**
     * Wraps the enablePoweredBy flag in a PoweredByLabel and lets PoweredByMapper turn it into an
     * element, which may be null.
     */
    private fun buildVendorLinks(): PredefinedUIElement? {
        val label = PoweredByLabel(settings.enablePoweredBy)
        return PoweredByMapper.mapPoweredBy(label)
    }

    // =================== Helper ===================

    private fun shouldShowDenyAll(): Boolean =
            settings.firstLayer
                    ?.hideButtonDeny
                    ?.let { showWhenDisabled -> showWhenDisabled == false }
                    ?: false

    // ================== Companion ==================
    companion object {
        /**
         * Used when the settings give no first layer logo position.
         */
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }
}
