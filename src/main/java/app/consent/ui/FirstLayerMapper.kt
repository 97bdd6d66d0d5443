package app.consent.ui

import app.settings.UiSettings
import app.util.emptyToNull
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
import com.usercentrics.sdk.v2.settings.data.SecondLayerTrigger
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.settings.mapping.ButtonLayouts
import consent.settings.mapping.PoweredByMapper

/**
 * Maps settings, customization and labels into the first layer model; every call builds a new
 * model from the current settings.
 */
class FirstLayerMapper(
        private val settings: UsercentricsSettings,
        private val customization: p_2,
        private val labels: UiSettings
) {
    // ================== Public ==================

    fun createFirstLayerModel(): i0_2 =
            i0_2(
                    settings.m()?.d() ?: i0_2.a(),
                    buildFirstLayerText(),
                    buildSecondLayerConfig(),
                    listOf()
            )

    // ================== Internal ==================

    private fun buildFirstLayerText(): E_2 {
        // The close title is set only when settings.c() is true, otherwise null.
        val closeTitle     = if (settings.c()) settings.o() else null
        // The close text applies only when the close option is LINK; an empty label becomes null
        // below.
        val closeText: String?       = if(settings.m()?.a() == FirstLayerCloseOption.LINK) labels.b().b() else null
        // A missing description becomes an empty string, because this value is non-null.
        val secondLayerDesc: String  = settings.n() ?: ""
        val secondLayerTitle = settings.s().u()
        // Falls back to LEFT when m() or its logo position is null.
        val logoPosition       = settings.m()?.c() ?: defaultLogoPosition
        val layerLogoUrl: String? = settings.i()?.f()

        return E_2(
                secondLayerTitle,
                closeTitle,
                secondLayerDesc,
                buildLinks(),
                logoPosition,
                layerLogoUrl,
                null,
                closeText.emptyToNull(),
                settings.m()?.a()?.let { it == FirstLayerCloseOption.ICON })

    }


    /**
     * Only a() and b() of the button layouts are passed on, so the manage settings button in e is
     * not part of this config.
     */
    private fun buildSecondLayerConfig(): C_2 {
        val buttonLayouts: ButtonLayouts = buildButtonSet()
        return C_2(
                buildVendorLinks(),
                null,
                false,
                buttonLayouts.a(),
                buttonLayouts.b())
    }

    /**
     * Accept all is always present; manage settings is a button only when the second layer
     * is triggered by a button; deny all only when [shouldShowDenyAll] holds.
     */
    private fun buildButtonSet(): ButtonLayouts {
        val acceptAll: A_2  = A_2(
                settings.s().b(),
                PredefinedUIButtonType.ACCEPT_ALL,
                customization.a().a())

        // With any trigger other than BUTTON, including a null m(), no manage settings button is
        // built.
        val manageSettings = if (settings.m()?.e() == SecondLayerTrigger.BUTTON) {
            A_2(
                    settings.s().e(),
                    PredefinedUIButtonType.MANAGE_SETTINGS,
                    customization.a().g())
        } else {
            null
        }

        // The deny all button exists only when m()?.b() is exactly false; a null value hides it.
        val denyAll: A_2? = if (shouldShowDenyAll()) A_2(
                settings.s().d(),
                PredefinedUIButtonType.DENY_ALL,
                customization.a().c())
        else                                            null


        return ButtonLayouts(a = acceptAll, b = denyAll, c = null, d = null, e = manageSettings)
    }

  /**
     * Privacy policy and imprint links, plus a manage settings link when the second layer
     * is triggered by a link; links whose e() is true are dropped.
     */
    private fun buildLinks(): List<K_2> {
        
        // The privacy and imprint links are always built here and dropped later only by the e()
        // filter.
        val privacyLink: K_2 = K_2.a(
                settings.s().T(),
                settings.v(),
                UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK)

        val imprintLink: K_2 = K_2.a(
                settings.s().B(),
                settings.q(),
                UsercentricsAnalyticsEventType.IMPRINT_LINK) //builds url link

        // Manage settings appears as a link only for the LINK trigger, so it never shows as both a
        // link and a button.
        val additionalLink = if (settings.m()?.e() == SecondLayerTrigger.LINK) {
            K_2.b(settings.s().e())
        } else {
            null
        }

        // listOfNotNull removes a missing manage settings link before the e() filter is applied.
        return listOfNotNull(privacyLink, imprintLink, additionalLink).filter { !it.e() }
    }
    
    private fun buildVendorLinks(): B_2 {
        val label = g_2(settings.l())
        return PoweredByMapper.instance.mapPoweredBy(label)
    }

    // =================== Helper ===================

    private fun shouldShowDenyAll(): Boolean =
            settings.m()
                    ?.b()
                    ?.let { showWhenDisabled -> showWhenDisabled == false }
                    ?: false

    // ================== Companion ==================
    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }
}
