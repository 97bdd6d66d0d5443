package consent.layer

import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.models.settings.PredefinedUIButton as A_2
import com.usercentrics.sdk.models.settings.PredefinedUIElement as B_2
import com.usercentrics.sdk.models.settings.PredefinedUILayout as C_2
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer as E_2
import com.usercentrics.sdk.models.settings.PredefinedUILanguage as I_2
import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings as J_2
import com.usercentrics.sdk.models.settings.PredefinedUILink as K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUIServiceDetails as S_2
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent as U_2
import com.usercentrics.sdk.models.settings.PredefinedUICardSections as V_2
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent as X_2
import com.usercentrics.sdk.models.settings.TitledContent as c0_2
import com.usercentrics.sdk.models.settings.PoweredByLabel as g_2
import com.usercentrics.sdk.models.settings.Service as h_2
import com.usercentrics.sdk.models.settings.SecondLayerSettings as j0_2
import com.usercentrics.sdk.models.settings.PredefinedUICardUI as k_2
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection as l_2
import com.usercentrics.sdk.models.settings.PredefinedUICardSectionList as m_2
import com.usercentrics.sdk.models.settings.PredefinedUIControllerIDSettings as n_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2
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
                settings.secondLayer.tabsCategoriesLabel,
                listOf(buildCategoriesLayer())
                    .let(::m_2)
            ),
            c0_2(
                settings.secondLayer.tabsServicesLabel,
                mutableListOf(buildServicesLayer())
                    .let(::V_2)
            ),
        )
    }

    private fun buildCategoriesLayer(): l_2 {
        // UsercentricsMaps.mapEntries groups the services under their categories, and each group becomes
        // one category card.
        val categoryCards = UsercentricsMaps.mapEntries(categories, services)
            .map { entry ->
                val serviceCardContent = entry.tcf
                    .map { service ->
                        S_2(
                            service = service,
                            storageInformationServiceContent = null,
                            dpsDisplayFormat = settings.dpsDisplayFormat,
                            consent = mapLegacyConsent(service.consent)
                        )
                    }
                    .toMutableList()
                    .let(::U_2)

                val category = entry.main
                k_2(
                    entry,
                    null,
                    serviceCardContent,
                    category.description
                )
            }

        return l_2(null, categoryCards)
    }

    private fun buildServicesLayer(): l_2 {
        // Hidden services are left out of the services layer but still appear under
        // their categories.
        val serviceCards = services.filter { !it.isHidden }
            .map { service ->
                val serviceDetails = S_2(
                    service = service,
                    storageInformationServiceContent = null,
                    dpsDisplayFormat = settings.dpsDisplayFormat,
                    consent = mapLegacyConsent(service.consent)
                )

                k_2(
                    service,
                    null,
                    X_2(serviceDetails)
                )
            }

        // The controller ID entry is attached only to the services layer, after the service cards.
        val controllerIdEntry = n_2(
            translations.labels.controllerIdTitle,
            controllerId,
        )

        return l_2(null, serviceCards, controllerIdEntry)
    }

    private fun buildCcpaLayer(): C_2 {
        // This throws when the CCPA block is absent, as do the other layer builders.
        val ccpaSettings = settings.ccpa!!
        // The opt-out toggle subject is only set while the CCPA opt-out toggle is not hidden
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.hideOptOutToggle }
            ?.optOutToggleLabel
            ?.let(::B_2)

        val poweredByLabel = settings.enablePoweredBy.let(::g_2)

        val okBtn = A_2(
            ccpaSettings.okButtonText,
            PredefinedUIButtonType.OK,
            customization.color.okButton.customization
        )

        // Unlike the first-layer mapper, this CCPA layer shows only the OK button.
        val buttons = ButtonLayouts(
            okButton = okBtn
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
        val ccpaSettings = settings.ccpa!!
        // Title and acknowledgement are the second layer's here, not the first layer's as in
        // FirstLayerMapper.
        val title = ccpaSettings.secondLayerTitle
        val acknowledgement: String = ccpaSettings.secondLayerDescription
        val links = buildLinkItems()
        val logoUrl = settings.customization?.logoUrl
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
     * Returns null when the CCPA language switch is hidden or there are fewer than two languages, so no
     * selector is shown.
     */
    private fun buildDataCategories(): J_2? {
        val ccpaSettings = settings.ccpa!!
        val dataProcessingServicesLanguages = settings.languagesAvailable
            .map { I_2(it) }
            .sortedBy { it.isoCode }
        val hasMultipleDataProcessingServicesLanguages = dataProcessingServicesLanguages.hasMultiple()
        return if (ccpaSettings.hideLanguageSwitch || !hasMultipleDataProcessingServicesLanguages) {
            null
        } else {
            J_2(
                dataProcessingServicesLanguages,
                I_2(settings.language)
            )
        }
    }

    /**
     * Built the same way as in FirstLayerMapper; links that K_2.isValid() reports are filtered out.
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

    fun build(): j0_2 {
        return j0_2(
            buildFirstLayer(),
            buildCcpaLayer(),
            buildLayers()
        )
    }
}
