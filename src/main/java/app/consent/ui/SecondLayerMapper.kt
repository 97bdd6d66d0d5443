/*
 * Builds the SecondLayerSettings model for the second consent screen from the settings, legal
 * basis translations, style, controller id, categories and services. createSecondLayerModel joins
 * three parts: a header from buildLayerSettings with title, links and language picker, a button
 * layout from buildSecondLayerButtons, and content sections from buildSections. The
 * showCategoriesOnly switch affects most steps: it collapses the sections into one untitled
 * category list, drops card content and header links, and moves the controller id into the
 * category section. The class holds no mutable state, and the two switches are read once at
 * construction.
 */
package app.consent.ui

import app.util.emptyToNull
import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.ServiceEntry
import com.usercentrics.sdk.models.settings.PredefinedUIButton
import com.usercentrics.sdk.models.settings.PredefinedUIElement
import com.usercentrics.sdk.models.settings.PredefinedUILayout
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer
import com.usercentrics.sdk.models.settings.PredefinedUILanguage
import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUIServiceDetails
import com.usercentrics.sdk.models.settings.PredefinedUIServiceLabels
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent
import com.usercentrics.sdk.models.settings.PredefinedUICardSections
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent
import com.usercentrics.sdk.models.settings.PredefinedUISwitchSettingsUI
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
 * settings and translations are plain constructor parameters copied into private fields below;
 * settings is also handed to the ConsentHistoryMapper superclass.
 */
class SecondLayerMapper(
    settings     : UsercentricsSettings,
    translations : LegalBasisLocalization,
    private val customization  : PredefinedUIStyle,
    private val controllerId   : String,
    private val categories     : List<UsercentricsCategory>,
    private val services       : List<Service>,
    private val labels         : PredefinedUIServiceLabels,
): ConsentHistoryMapper(settings) {

    /**
     * Copied into fields because these constructor parameters are not properties, and the builder
     * methods run after construction.
     */
    private val settings            = settings
    private val translations        = translations
    /**
     * When true, service cards in the services tab get no switch, and the value is also passed
     * into each category card's service details.
     */
    private val hideServiceToggles  = settings.secondLayer.hideTogglesForServices
    /**
     * When true, buildSections, buildCategoryGroup, createCategoryItem and buildLinks all switch
     * to the category-only layout.
     */
    private val isCategoryOnlyLayout = settings.secondLayer.showCategoriesOnly

    // ================== Public ==================

    fun createSecondLayerModel(): SecondLayerSettings =
            SecondLayerSettings(
            buildLayerSettings(),
            buildSecondLayerButtons(),
            buildSections()
            )

    // ================== Internal ==================

    private fun buildSections():List<TitledContent> =
            if (isCategoryOnlyLayout) {
                // In the category-only layout there is one section with an empty title, and no
                // services tab is built at all.
                listOf(TitledContent("", //no title for category only
                                    PredefinedUICardSectionList(listOf(buildCategoryGroup()))))
            } else {
                // Otherwise there are two tabs titled from the settings, categories first and
                // services second, each wrapped in a different section container type.
                listOf(TitledContent(settings.secondLayer.tabsCategoriesLabel,
                                    PredefinedUICardSectionList(listOf(buildCategoryGroup()))),

                        TitledContent(settings.secondLayer.tabsServicesLabel,
                                    PredefinedUICardSections(mutableListOf(buildServiceGroup())))
                )
            }
    /**
     * Cards follow the order of the entries returned by UsercentricsMaps.mapEntries, and their
     * content depends on the layout, as set in createCategoryItem.
     */
    private fun buildCategoryGroup(): PredefinedUICardUISection { 
        // Pairs categories with services via UsercentricsMaps.mapEntries and makes one card per pair.
        val cards = UsercentricsMaps.mapEntries(categories, services).map { createCategoryItem(i = it) }
            // Controller info is attached here only in the category-only layout; in the tabbed
            // layout buildServiceGroup carries it, so it appears exactly once either way.
            val controllerInfo = if (isCategoryOnlyLayout) buildControllerInfo() else null
            return PredefinedUICardUISection(
                null, 
                cards, 
                controllerInfo)
    }

    /**
     * Used only in the tabbed layout, where this section always carries the controller info.
     */
    private fun buildServiceGroup(): PredefinedUICardUISection {
        // Services marked isHidden are skipped. Each remaining service becomes a card with an
        // optional switch and a single-service content, whose details get false as their third
        // argument, where createCategoryItem passes hideServiceToggles.
        val cards = services
            .filterNot(predicate = { details -> details.isHidden })
            .mapTo(destination = mutableListOf(), transform = { model : Service ->
              
                PredefinedUICardUI(
                        model,
                        if(!hideServiceToggles) PredefinedUISwitchSettingsUI(model) else null, //We hide the toggle per service
                        PredefinedUISingleServiceCardContent(
                            PredefinedUIServiceDetails(
                                model,
                                null,
                                false,
                                settings.dpsDisplayFormat,
                                mapLegacyConsent(model.consent))))
            })
        val controllerInfo = buildControllerInfo()
        return PredefinedUICardUISection(null, cards, controllerInfo)
    }

    /**
     * Unlike the first layer, save settings is always present here and deny all is shown when
     * hideButtonDeny is null; okButton and manageSettings are never set.
     */
    private fun buildSecondLayerButtons(): PredefinedUILayout {

        // Deny all is dropped only when hideButtonDeny is exactly true; a null value keeps it.
        val denyAll: PredefinedUIButton? =
            if (settings.secondLayer.hideButtonDeny == true) null
            else PredefinedUIButton(
                    resolveDenyText(),
                    PredefinedUIButtonType.DENY_ALL,
                    customization.color.denyAllButton.customization)

        // Accept all always exists, and its text comes from resolveAcceptText.
        val acceptAll: PredefinedUIButton = PredefinedUIButton(
            resolveAcceptText(),
            PredefinedUIButtonType.ACCEPT_ALL,
            customization.color.acceptAllButton.customization)

        // Save settings always exists and uses the shared save label, with no second-layer
        // override.
        val saveSettings: PredefinedUIButton = PredefinedUIButton(
            settings.labels.saveButton,
            PredefinedUIButtonType.SAVE_SETTINGS,
            customization.color.saveButton.customization)

            // The portrait and landscape layouts reach the config.
            val buttonLayouts = ButtonLayouts(
            acceptAll = acceptAll,
            denyAll = denyAll,
            saveSettings = saveSettings,
            okButton = null,
            manageSettings = null
    )
        // Same argument shape as the first layer: the powered-by element, null, false, then the
        // two layout lists from ButtonLayouts.
        return PredefinedUILayout(
                buildTcfVendors(),
                null,
                false,
                buttonLayouts.fourButtonLayouts(),
                buttonLayouts.fiveButtonLayouts())
    }

    /**
     * Pairs the translated controller id title with the constructor's controllerId, creating a new
     * object on each call.
     */
    private fun buildControllerInfo(): PredefinedUIControllerIDSettings {
        
        return PredefinedUIControllerIDSettings(
                translations.labels.controllerIdTitle,  
                controllerId)
    }
    
    /**
     * Builds one category card from a mapped entry, using the entry's main description as the
     * card's third argument.
     */
    private fun createCategoryItem(i : ServiceEntry): PredefinedUICardUI {
        
        // In the category-only layout the card gets null content, so no service details are built
        // for it.
        val content: PredefinedUIServicesCardContent? =
                if (isCategoryOnlyLayout) null
                else {
                    // Creates one detail per element of the entry's tcf list, each with its
                    // consent mapped through mapLegacyConsent.
                    val serviceDetails : List<PredefinedUIServiceDetails> =
                            i.tcf.map {
                                PredefinedUIServiceDetails(
                                        it,
                                        null,
                                        hideServiceToggles,
                                        settings.dpsDisplayFormat,
                                        mapLegacyConsent(it.consent))}
                    
                    PredefinedUIServicesCardContent(serviceDetails.toMutableList())
                }
        return PredefinedUICardUI(
                i,
                content,
                i.main.description
        )
    }

    // =================== Helper ===================

    private fun resolveDenyText(): String =
            settings.secondLayer
                    .denyButtonText
                    ?.takeUnless { it.isBlank() }
                    ?.let { it: String -> settings.secondLayer.denyButtonText }
                    ?: settings.labels.denyAllButton

    /**
     * A null or blank acceptButtonText falls back to the shared accept label; for example, "  "
     * yields settings.labels.acceptAllButton, while "Agree" is used as is. resolveDenyText works
     * the same way for the deny text.
     */
    private fun resolveAcceptText(): String =
            settings.secondLayer
                    .acceptButtonText
                    ?.takeUnless { it.isBlank() }
                    ?.let { it: String -> settings.secondLayer.acceptButtonText }
                    ?: settings.labels.acceptAllButton

    /**
     * The arguments that hold the short description, close text and icon flag on the first layer
     * are null here.
     */
    private fun buildLayerSettings(): PredefinedUIFirstLayer {
        // An empty title falls back to the default title; a null description becomes an empty string.
        val secondLayerTitle: String = settings.labels.secondLayerTitle.emptyToNull() ?: (settings.labels.defaultTitle)
        val secondLayerDescr: String = settings.labels.secondLayerDescription ?: ""
        // Always LEFT, because the second layer ignores the first layer's logo position setting.
        val logoPosition       = defaultLogoPosition
        val languages          = buildLanguages()
        val layerLogoUrl: String? = settings.customization?.logoUrl

        // buildLinks returns an empty list in the category-only layout, so the header then has no
        // privacy or imprint links.
        return PredefinedUIFirstLayer(
                secondLayerTitle,
                null,
                secondLayerDescr,
                buildLinks(),
                logoPosition,
                layerLogoUrl,
                languages,
                null,
                null)
    }

    /**
     * Returns null whenever the picker is not shown, and buildLayerSettings passes that null
     * straight into the header.
     */
    private fun buildLanguages(): PredefinedUILanguageSettings? {
        // Languages are sorted by their codes in natural (alphabetical) order.
        val languages = settings.languagesAvailable
                .mapTo(destination = mutableListOf(),
                        transform = {mapLanguageKey -> PredefinedUILanguage(mapLanguageKey) })
                .sortedWith(comparator = LanguageLabelComparator())

        // The picker is shown only if hideLanguageSwitch is not true and there is more than one language; the
        // selected entry comes from settings.language.
        return if (settings.secondLayer.hideLanguageSwitch != true && languages.hasMultiple()) {
            // The selected entry is a new PredefinedUILanguage built from settings.language, not
            // an element taken from the sorted list.
            PredefinedUILanguageSettings(languages, PredefinedUILanguage(settings.language))
        } else {
            null
        }
    }

    /**
     * Returns an empty list in the category-only layout, and unlike the first layer it never adds
     * a manage settings link.
     */
    private fun buildLinks(): List<PredefinedUILink> {
        if (isCategoryOnlyLayout) return listOf() //hide

        // Links whose label is empty are dropped.
        return listOf(
                PredefinedUILink.createUrlLink(
                        settings.labels.privacyPolicyLinkText,
                        settings.privacyPolicyUrl,
                        UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK),

                PredefinedUILink.createUrlLink(
                        settings.labels.imprintLinkText,
                        settings.imprintUrl,
                        UsercentricsAnalyticsEventType.IMPRINT_LINK)
        ).filter{ it.label.isNotEmpty() } //remove emtpy links
    }

    /**
     * Builds the same powered-by element as the first layer, from enablePoweredBy.
     */
    private fun buildTcfVendors(): PredefinedUIElement? {
        val label = PoweredByLabel(settings.enablePoweredBy)
        return PoweredByMapper.mapPoweredBy(label) //This is a singleton processor
    }
    
    // ================== Companion ==================
    companion object {
        /**
         * Separate from FirstLayerMapper's constant of the same name, though both are LEFT.
         */
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    /**
     * Orders languages by isoCode through compareValues, which ranks null before any value if
     * isoCode can be null.
     */
    class LanguageLabelComparator: Comparator<PredefinedUILanguage> {

        override fun compare(a: PredefinedUILanguage, b: PredefinedUILanguage): Int = compareValues(a.isoCode, b.isoCode)

    }
}
