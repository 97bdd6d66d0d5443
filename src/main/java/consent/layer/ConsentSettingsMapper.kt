package consent.layer

import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.models.settings.A_2
import com.usercentrics.sdk.models.settings.B_2
import com.usercentrics.sdk.models.settings.C_2
import com.usercentrics.sdk.models.settings.E_2
import com.usercentrics.sdk.models.settings.I_2
import com.usercentrics.sdk.models.settings.J_2
import com.usercentrics.sdk.models.settings.K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.S_2
import com.usercentrics.sdk.models.settings.U_2
import com.usercentrics.sdk.models.settings.V_2
import com.usercentrics.sdk.models.settings.X_2
import com.usercentrics.sdk.models.settings.c0_2
import com.usercentrics.sdk.models.settings.g_2
import com.usercentrics.sdk.models.settings.h_2
import com.usercentrics.sdk.models.settings.j0_2
import com.usercentrics.sdk.models.settings.k_2
import com.usercentrics.sdk.models.settings.l_2
import com.usercentrics.sdk.models.settings.m_2
import com.usercentrics.sdk.models.settings.n_2
import com.usercentrics.sdk.models.settings.p_2
import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.settings.mapping.ButtonLayouts
import consent.settings.mapping.ConsentHistoryMapper
import consent.settings.mapping.PoweredByMapper

class ConsentSettingsMapper(
    private val settings: UsercentricsSettings,
    private val customization: p_2,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<h_2>,
    private val optOutToggleInitialValue: Boolean,
    private val translations: LegalBasisLocalization,
) : ConsentHistoryMapper(settings) {

    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    /**
     * Categories come first and services second, so the position in this list decides the order of
     * the tabs.
     */
    private fun buildLayers(): List<c0_2> {
        return listOf(
            c0_2(
                settings.x().g(),
                listOf(buildCategoriesLayer())
                    .let(::m_2)
            ),
            c0_2(
                settings.x().h(),
                listOf(buildServicesLayer())
                    .let(::V_2)
            ),
        )
    }

    private fun buildCategoriesLayer(): l_2 {
        // UsercentricsMaps.b groups the services under their categories, and each group becomes
        // one category card.
        val categoryCards = UsercentricsMaps.b(categories, services)
            .map { entry ->
                val serviceCardContent = entry.b()
                    .map { service ->
                        S_2(
                            input = service,
                            facebookDescription = null,
                            hideToggle = settings.k(),
                            consent = mapLegacyConsent(service.e())
                        )
                    }
                    .let(::U_2)

                val category = entry.a()
                k_2(
                    entry,
                    null,
                    serviceCardContent,
                    category.b()
                )
            }

        return l_2(null, categoryCards)
    }

    private fun buildServicesLayer(): l_2 {
        // Services for which A() is true are left out of the services layer but still appear under
        // their categories.
        val serviceCards = services.filter { !it.A() }
            .map { service ->
                val serviceDetails = S_2(
                    input = service,
                    facebookDescription = null,
                    hideToggle = settings.k(),
                    consent = mapLegacyConsent(service.e())
                )

                k_2(
                    service,
                    null,
                    X_2(serviceDetails)
                )
            }

        // The controller ID entry is attached only to the services layer, after the service cards.
        val controllerIdEntry = n_2(
            translations.b().controllerIdTitle,
            controllerId,
        )

        return l_2(null, serviceCards, controllerIdEntry)
    }

    private fun buildCcpaLayer(): C_2 {
        // This throws when the CCPA block is absent, as do the other layer builders.
        val ccpaSettings = settings.e()!!
        // The opt-out toggle subject is only set while the CCPA flag k() is off
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.k() }
            ?.i()
            ?.let(::B_2)

        val poweredByLabel = settings.l().let(::g_2)

        val okBtn = A_2(
            ccpaSettings.c(),
            PredefinedUIButtonType.OK,
            customization.a().h()
        )

        // Unlike the first-layer mapper, this CCPA layer shows only the OK button.
        val buttons = ButtonLayouts(
            okButton = okBtn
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
        val ccpaSettings = settings.e()!!
        // Title and acknowledgement come from o() and m() here, not from g() and a() as in
        // FirstLayerMapper.
        val title = ccpaSettings.o()
        val acknowledgement: String = ccpaSettings.m()
        val links = buildLinkItems()
        val logoUrl = settings.i()?.f()
        val languageSettings = buildDataCategories()

        // The description is always null here, and the logo position is fixed to left, not read
        // from settings.
        return E_2(
            title,
            null,
            acknowledgement,
            links,
            defaultLogoPosition,
            logoUrl,
            languageSettings,
            null,
            null
        )
    }

    /**
     * Returns null when the CCPA flag n() is on or there are fewer than two languages, so no
     * selector is shown.
     */
    private fun buildDataCategories(): J_2? {
        val ccpaSettings = settings.e()!!
        val dataProcessingServicesLanguages = settings.u()
            .map { I_2(it) }
            .sortedBy { it.a() }
        val hasMultipleDataProcessingServicesLanguages = hasMultiple(dataProcessingServicesLanguages)
        return if (ccpaSettings.n() || !hasMultipleDataProcessingServicesLanguages) {
            null
        } else {
            J_2(
                dataProcessingServicesLanguages,
                I_2(settings.t())
            )
        }
    }

    /**
     * Built the same way as in FirstLayerMapper; links that K_2.e() reports are filtered out.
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

    fun build(): j0_2 {
        return j0_2(
            buildFirstLayer(),
            buildCcpaLayer(),
            buildLayers()
        )
    }
}
