/*
 * Turns Usercentrics settings, categories and services into the SecondLayerSettings for the CCPA
 * consent screen. build() assembles a first layer, a CCPA layout and two tabs, categories and then
 * services. Both the first layer and the CCPA layout read settings.ccpa with !!, so CCPA settings
 * must be present before build is called. Service consents pass through mapLegacyConsent,
 * inherited from ConsentHistoryMapper. Every call rebuilds the whole structure from the
 * constructor values.
 */
package consent.layer

import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.models.settings.PredefinedUIButton
import com.usercentrics.sdk.models.settings.PredefinedUIElement
import com.usercentrics.sdk.models.settings.PredefinedUILayout
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer
import com.usercentrics.sdk.models.settings.PredefinedUILanguage
import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUIServiceDetails
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent
import com.usercentrics.sdk.models.settings.PredefinedUICardSections
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent
import com.usercentrics.sdk.models.settings.TitledContent
import com.usercentrics.sdk.models.settings.PoweredByLabel
import com.usercentrics.sdk.models.settings.Service
import com.usercentrics.sdk.models.settings.SecondLayerSettings
import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection
import com.usercentrics.sdk.models.settings.PredefinedUICardSectionList
import com.usercentrics.sdk.models.settings.PredefinedUIControllerIDSettings
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.settings.mapping.ButtonLayouts
import consent.settings.mapping.ConsentHistoryMapper
import consent.settings.mapping.PoweredByMapper

/**
 * settings also goes to ConsentHistoryMapper; optOutToggleInitialValue is passed unchanged into
 * the CCPA layout, and translations supplies only the controller-ID title.
 */
class ConsentSettingsMapper(
    private val settings: UsercentricsSettings,
    private val customization: PredefinedUIStyle,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val optOutToggleInitialValue: Boolean,
    private val translations: LegalBasisLocalization,
) : ConsentHistoryMapper(settings) {

    companion object {
        /**
         * The first layer here always uses this position; settings.firstLayer?.logoPosition is
         * never read.
         */
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    private fun buildLayers(): List<TitledContent> {
        // The categories tab wraps its single section in PredefinedUICardSectionList, while the
        // services tab uses PredefinedUICardSections.
        return listOf(
            TitledContent(
                settings.secondLayer.tabsCategoriesLabel,
                listOf(buildCategoriesLayer())
                    .let(::PredefinedUICardSectionList)
            ),
            TitledContent(
                settings.secondLayer.tabsServicesLabel,
                mutableListOf(buildServicesLayer())
                    .let(::PredefinedUICardSections)
            ),
        )
    }

    private fun buildCategoriesLayer(): PredefinedUICardUISection {
        // UsercentricsMaps.mapEntries groups the services under their categories, and each group becomes
        // one category card.
        val categoryCards = UsercentricsMaps.mapEntries(categories, services)
            .map { entry ->
                val serviceCardContent = entry.tcf
                    .map { service ->
                        PredefinedUIServiceDetails(
                            service = service,
                            storageInformationServiceContent = null,
                            dpsDisplayFormat = settings.dpsDisplayFormat,
                            consent = mapLegacyConsent(service.consent)
                        )
                    }
                    .toMutableList()
                    .let(::PredefinedUIServicesCardContent)

                // The card gets the whole entry, its grouped services as content and the
                // category's description.
                val category = entry.main
                PredefinedUICardUI(
                    entry,
                    null,
                    serviceCardContent,
                    category.description
                )
            }

        // The section is built without a title.
        return PredefinedUICardUISection(null, categoryCards)
    }

    private fun buildServicesLayer(): PredefinedUICardUISection {
        // Hidden services are left out of the services layer but still appear under
        // their categories.
        val serviceCards = services.filter { !it.isHidden }
            .map { service ->
                val serviceDetails = PredefinedUIServiceDetails(
                    service = service,
                    storageInformationServiceContent = null,
                    dpsDisplayFormat = settings.dpsDisplayFormat,
                    consent = mapLegacyConsent(service.consent)
                )

                // One card per visible service, each holding only that service's details.
                PredefinedUICardUI(
                    service,
                    null,
                    PredefinedUISingleServiceCardContent(serviceDetails)
                )
            }

        // The controller-ID entry is added once after the service cards, so it stays in the
        // section even when every service is hidden.
        val controllerIdEntry = PredefinedUIControllerIDSettings(
            translations.labels.controllerIdTitle,
            controllerId,
        )

        return PredefinedUICardUISection(null, serviceCards, controllerIdEntry)
    }

    private fun buildCcpaLayer(): PredefinedUILayout {
        // !! throws NullPointerException when CCPA settings are absent.
        val ccpaSettings = settings.ccpa!!
        // The opt-out toggle subject is only set while the CCPA opt-out toggle is not hidden
        val optOutToggleSubject = ccpaSettings
            .takeIf { !it.hideOptOutToggle }
            ?.optOutToggleLabel
            ?.let(::PredefinedUIElement)

        // The enablePoweredBy flag is wrapped and then resolved by PoweredByMapper.
        val poweredByLabel = settings.enablePoweredBy.let(::PoweredByLabel)

        val okBtn = PredefinedUIButton(
            ccpaSettings.okButtonText,
            PredefinedUIButtonType.OK,
            customization.color.okButton.customization
        )

        // Only the OK button goes into the layouts; no manage-settings button is built here.
        val buttons = ButtonLayouts(
            okButton = okBtn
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
        val ccpaSettings = settings.ccpa!!
        // Title and acknowledgement are the second layer's here, not the first layer's as in
        // FirstLayerMapper.
        val title = ccpaSettings.secondLayerTitle
        // Declared as a non-null String, so secondLayerDescription is used as it is, with no
        // fallback.
        val acknowledgement: String = ccpaSettings.secondLayerDescription
        val links = buildLinkItems()
        // This is null when settings.customization is null.
        val logoUrl = settings.customization?.logoUrl
        val languageSettings = buildDataCategories()

        // No description is passed, and the last two arguments are null as well.
        return PredefinedUIFirstLayer(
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
    private fun buildDataCategories(): PredefinedUILanguageSettings? {
        val ccpaSettings = settings.ccpa!!
        // Languages are sorted by isoCode, so the order does not depend on how settings list them.
        val dataProcessingServicesLanguages = settings.languagesAvailable
            .map { PredefinedUILanguage(it) }
            .sortedBy { it.isoCode }
        val hasMultipleDataProcessingServicesLanguages = dataProcessingServicesLanguages.hasMultiple()
        // Example: with hideLanguageSwitch false and only one available language, this returns
        // null and no selector is built.
        return if (ccpaSettings.hideLanguageSwitch || !hasMultipleDataProcessingServicesLanguages) {
            null
        } else {
            // The selected language comes from settings.language and is not checked against the
            // list.
            PredefinedUILanguageSettings(
                dataProcessingServicesLanguages,
                PredefinedUILanguage(settings.language)
            )
        }
    }

    /**
     * Built the same way as in FirstLayerMapper; links that PredefinedUILink.isValid() reports are filtered out.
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

    fun build(): SecondLayerSettings {
        // The three parts are built in this order on every call.
        return SecondLayerSettings(
            buildFirstLayer(),
            buildCcpaLayer(),
            buildLayers()
        )
    }
}
