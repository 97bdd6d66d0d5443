package consent.layer

import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.models.settings.A_2
import com.usercentrics.sdk.models.settings.B_2
import com.usercentrics.sdk.models.settings.C_2
import com.usercentrics.sdk.models.settings.E_2
import com.usercentrics.sdk.models.settings.K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.g_2
import com.usercentrics.sdk.models.settings.i0_2
import com.usercentrics.sdk.models.settings.p_2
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
        val ccpaSettings = settings.e()!!
        // The opt-out toggle subject is only set while the CCPA flag k() is off
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.k() }
            ?.i()
            ?.let(::B_2)

        // The powered-by label is always built, whatever the CCPA flags are.
        val poweredByLabel = settings.l().let(::g_2)

        val okBtn = A_2(
            ccpaSettings.c(),
            PredefinedUIButtonType.OK,
            customization.a().h()
        )
        val manageSettingsBtn = A_2(
            ccpaSettings.b(),
            PredefinedUIButtonType.MANAGE_SETTINGS,
            customization.a().g()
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
            buttons.portraitButtons(),
            buttons.landscapeButtons()
        )
    }

    private fun buildFirstLayer(): E_2 {
        // Description text is used only while the CCPA flag e() is on and is null otherwise.
        val ccpaSettings = settings.e()!!
        val description = ccpaSettings
            .takeIf { it.e() }
            ?.d()
        // A missing acknowledgement becomes an empty string because E_2 takes a non-null String
        // here.
        val acknowledgement: String = ccpaSettings.a() ?: ""
        val title: String = ccpaSettings.g()
        // Without an explicit logo position the logo goes on the left.
        val logoPosition = settings.m()?.c() ?: defaultLogoPosition
        val logoUrl = settings.i()?.f()
        val links = buildLinkItems()
        // This stays null when no close option is configured, so null differs from false here.
        val showHideCloseIcon = settings.m()?.a()?.let { it == FirstLayerCloseOption.ICON }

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
     * Links that K_2.e() reports are dropped, so the list may hold one link or none.
     */
    private fun buildLinkItems(): List<K_2> =
        listOf(
            K_2.a(
                settings.s().T(),
                settings.v(),
                UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK
            ),
            K_2.a(
                settings.s().B(),
                settings.q(),
                UsercentricsAnalyticsEventType.IMPRINT_LINK
            )
        )
            .filter { !it.e() }

    /**
     * The first argument falls back to i0_2.a() when CCPA settings are null, yet the layer
     * builders below still force settings.e() and would throw.
     */
    fun build(): i0_2 {
        val ccpaSettings = settings.e()
        return i0_2(
            ccpaSettings?.f() ?: i0_2.a(),
            buildFirstLayer(),
            buildCcpaLayer(),
            emptyList()
        )
    }
}
