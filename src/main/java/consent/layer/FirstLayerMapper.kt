package consent.layer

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
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.settings.mapping.ButtonLayouts
import consent.settings.mapping.PoweredByMapper

/**
 * @param settings From UsercentricsSDK
 */

class FirstLayerMapper(
    private val settings: UsercentricsSettings,
    private val customization: PredefinedUIStyle,
    private val optOutToggleInitialValue: Boolean
) {
    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    private fun buildCcpaLayer(): PredefinedUILayout {
        // This throws when the settings carry no CCPA block, so build() needs one present.
        val ccpaSettings = settings.ccpa!!
        // The opt-out toggle subject is only set while the CCPA opt-out toggle is not hidden
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.hideOptOutToggle }
            ?.optOutToggleLabel
            ?.let(::PredefinedUIElement)

        // The powered-by label is always built, whatever the CCPA flags are.
        val poweredByLabel = settings.enablePoweredBy.let(::PoweredByLabel)

        val okBtn = PredefinedUIButton(
            ccpaSettings.okButtonText,
            PredefinedUIButtonType.OK,
            customization.color.okButton.customization
        )
        val manageSettingsBtn = PredefinedUIButton(
            ccpaSettings.moreInfoButtonText,
            PredefinedUIButtonType.MANAGE_SETTINGS,
            customization.color.manageButton.customization
        )
        // The CCPA layer of this mapper offers both OK and manage-settings buttons.
        val buttons = ButtonLayouts(
            okButton = okBtn,
            manageSettings = manageSettingsBtn
        )

        return PredefinedUILayout(
            PoweredByMapper.mapPoweredBy(poweredByLabel),
            optOutToggleSubject,
            optOutToggleInitialValue,
            buttons.fourButtonLayouts(),
            buttons.fiveButtonLayouts()
        )
    }

    private fun buildFirstLayer(): PredefinedUIFirstLayer {
        // Description text is used only while the CCPA short description is active and is null otherwise.
        val ccpaSettings = settings.ccpa!!
        val description = ccpaSettings
            .takeIf { it.shortDescriptionIsActive }
            ?.shortDescription
        // A missing acknowledgement becomes an empty string because PredefinedUIFirstLayer takes a non-null String
        // here.
        val acknowledgement: String = ccpaSettings.firstLayerDescription ?: ""
        val title: String = ccpaSettings.firstLayerTitle
        // Without an explicit logo position the logo goes on the left.
        val logoPosition = settings.firstLayer?.logoPosition ?: defaultLogoPosition
        val logoUrl = settings.customization?.logoUrl
        val links = buildLinkItems()
        // This stays null when no close option is configured, so null differs from false here.
        val showHideCloseIcon = settings.firstLayer?.closeOption?.let { it == FirstLayerCloseOption.ICON }

        return PredefinedUIFirstLayer(
            title,
            description,
            acknowledgement,
            links,
            logoPosition,
            logoUrl,
            null,
            null,
            showHideCloseIcon
        )
    }

    /**
     * Links that PredefinedUILink.isValid() reports are dropped, so the list may hold one link or none.
     */
    private fun buildLinkItems(): List<PredefinedUILink> =
        listOf(
            PredefinedUILink.createUrlLink(
                settings.labels.privacyPolicyLinkText,
                settings.privacyPolicyUrl,
                UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK
            ),
            PredefinedUILink.createUrlLink(
                settings.labels.imprintLinkText,
                settings.imprintUrl,
                UsercentricsAnalyticsEventType.IMPRINT_LINK
            )
        )
            .filter { !it.isValid() }

    /**
     * The first argument falls back to FirstLayerSettings.defaultLayout when CCPA settings are null, yet the layer
     * builders below still force settings.ccpa and would throw.
     */
    fun build(): FirstLayerSettings {
        val ccpaSettings = settings.ccpa
        return FirstLayerSettings(
            ccpaSettings?.firstLayerMobileVariant ?: FirstLayerSettings.defaultLayout,
            buildFirstLayer(),
            buildCcpaLayer(),
            emptyList()
        )
    }
}
