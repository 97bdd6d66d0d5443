package consent.layer

import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.models.settings.PredefinedUIButton as A_2
import com.usercentrics.sdk.models.settings.PredefinedUIElement as B_2
import com.usercentrics.sdk.models.settings.PredefinedUILayout as C_2
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer as E_2
import com.usercentrics.sdk.models.settings.PredefinedUILink as K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PoweredByLabel as g_2
import com.usercentrics.sdk.models.settings.FirstLayerSettings as i0_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2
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
    private val customization: p_2,
    private val optOutToggleInitialValue: Boolean
) {
    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    private fun buildCcpaLayer(): C_2 {
        // This throws when the settings carry no CCPA block, so build() needs one present.
        val ccpaSettings = settings.ccpa!!
        // The opt-out toggle subject is only set while the CCPA opt-out toggle is not hidden
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.hideOptOutToggle }
            ?.optOutToggleLabel
            ?.let(::B_2)

        // The powered-by label is always built, whatever the CCPA flags are.
        val poweredByLabel = settings.enablePoweredBy.let(::g_2)

        val okBtn = A_2(
            ccpaSettings.okButtonText,
            PredefinedUIButtonType.OK,
            customization.color.okButton.customization
        )
        val manageSettingsBtn = A_2(
            ccpaSettings.moreInfoButtonText,
            PredefinedUIButtonType.MANAGE_SETTINGS,
            customization.color.manageButton.customization
        )
        // The CCPA layer of this mapper offers both OK and manage-settings buttons.
        val buttons = ButtonLayouts(
            okButton = okBtn,
            manageSettings = manageSettingsBtn
        )

        return C_2(
            PoweredByMapper.mapPoweredBy(poweredByLabel),
            optOutToggleSubject,
            optOutToggleInitialValue,
            buttons.fourButtonLayouts(),
            buttons.fiveButtonLayouts()
        )
    }

    private fun buildFirstLayer(): E_2 {
        // Description text is used only while the CCPA short description is active and is null otherwise.
        val ccpaSettings = settings.ccpa!!
        val description = ccpaSettings
            .takeIf { it.shortDescriptionIsActive }
            ?.shortDescription
        // A missing acknowledgement becomes an empty string because E_2 takes a non-null String
        // here.
        val acknowledgement: String = ccpaSettings.firstLayerDescription ?: ""
        val title: String = ccpaSettings.firstLayerTitle
        // Without an explicit logo position the logo goes on the left.
        val logoPosition = settings.firstLayer?.logoPosition ?: defaultLogoPosition
        val logoUrl = settings.customization?.logoUrl
        val links = buildLinkItems()
        // This stays null when no close option is configured, so null differs from false here.
        val showHideCloseIcon = settings.firstLayer?.closeOption?.let { it == FirstLayerCloseOption.ICON }

        return E_2(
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
     * Links that K_2.isValid() reports are dropped, so the list may hold one link or none.
     */
    private fun buildLinkItems(): List<K_2> =
        listOf(
            K_2.createUrlLink(
                settings.labels.privacyPolicyLinkText,
                settings.privacyPolicyUrl,
                UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK
            ),
            K_2.createUrlLink(
                settings.labels.imprintLinkText,
                settings.imprintUrl,
                UsercentricsAnalyticsEventType.IMPRINT_LINK
            )
        )
            .filter { !it.isValid() }

    /**
     * The first argument falls back to i0_2.defaultLayout when CCPA settings are null, yet the layer
     * builders below still force settings.ccpa and would throw.
     */
    fun build(): i0_2 {
        val ccpaSettings = settings.ccpa
        return i0_2(
            ccpaSettings?.firstLayerMobileVariant ?: i0_2.defaultLayout,
            buildFirstLayer(),
            buildCcpaLayer(),
            emptyList()
        )
    }
}
