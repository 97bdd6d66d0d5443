package app.consent.ui

import app.util.emptyToNull
import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.ServiceEntry as i_2
import com.usercentrics.sdk.models.settings.PredefinedUIButton as A_2
import com.usercentrics.sdk.models.settings.PredefinedUIElement as B_2
import com.usercentrics.sdk.models.settings.PredefinedUILayout as C_2
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayer as E_2
import com.usercentrics.sdk.models.settings.PredefinedUILanguage as I_2
import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings as J_2
import com.usercentrics.sdk.models.settings.PredefinedUILink as K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUIServiceDetails as S_2
import com.usercentrics.sdk.models.settings.PredefinedUIServiceLabels as T_2
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent as U_2
import com.usercentrics.sdk.models.settings.PredefinedUICardSections as V_2
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent as X_2
import com.usercentrics.sdk.models.settings.PredefinedUISwitchSettingsUI as a0_2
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

/**
 * Maps settings into the second layer model. Category only layout drops the service section, the
 * links and the per service content.
 */
class SecondLayerMapper(
    settings     : UsercentricsSettings,
    translations : LegalBasisLocalization,
    private val customization  : p_2,
    private val controllerId   : String,
    private val categories     : List<UsercentricsCategory>,
    private val services       : List<h_2>,
    private val labels         : T_2,
): ConsentHistoryMapper(settings) {

    private val settings            = settings
    private val translations        = translations
    /**
     * Both flags are read once at construction, so later changes to the settings are not seen.
     */
    private val hideServiceToggles  = settings.secondLayer.hideTogglesForServices
    private val isCategoryOnlyLayout = settings.secondLayer.showCategoriesOnly

    // ================== Public ==================

    fun createSecondLayerModel(): j0_2 =
            j0_2(
            buildLayerSettings(),
            buildSecondLayerButtons(),
            buildSections()
            )

    // ================== Internal ==================

    private fun buildSections():List<c0_2> =
            if (isCategoryOnlyLayout) {
                // Category only layout has a single untitled section with the controller info
                // attached to the category group.
                listOf(c0_2("", //no title for category only
                                    m_2(listOf(buildCategoryGroup()))))
            } else {
                // The full layout has a category section followed by a service section, and the
                // controller info goes with the service group.
                listOf(c0_2(settings.secondLayer.tabsCategoriesLabel,
                                    m_2(listOf(buildCategoryGroup()))),

                        c0_2(settings.secondLayer.tabsServicesLabel,
                                    V_2(mutableListOf(buildServiceGroup())))
                )
            }
    private fun buildCategoryGroup(): l_2 { 
        // Pairs categories with services via UsercentricsMaps.mapEntries and makes one card per pair.
        val cards = UsercentricsMaps.mapEntries(categories, services).map { createCategoryItem(i = it) }
            val controllerInfo = if (isCategoryOnlyLayout) buildControllerInfo() else null
            return l_2(
                null, 
                cards, 
                controllerInfo)
    }

    private fun buildServiceGroup(): l_2 {
        // Services whose A() is true are left out; the rest get a toggle unless service toggles
        // are hidden.
        val cards = services
            .filterNot(predicate = { details -> details.isHidden })
            .mapTo(destination = mutableListOf(), transform = { model : h_2 ->
              
                k_2(
                        model,
                        if(!hideServiceToggles) a0_2(model) else null, //We hide the toggle per service
                        X_2(
                            S_2(
                                model,
                                null,
                                false,
                                settings.dpsDisplayFormat,
                                mapLegacyConsent(model.consent))))
            })
        val controllerInfo = buildControllerInfo()
        return l_2(null, cards, controllerInfo)
    }

    private fun buildSecondLayerButtons(): C_2 {

        // Deny all is dropped only when hideButtonDeny is exactly true; a null value keeps it.
        val denyAll: A_2? =
            if (settings.secondLayer.hideButtonDeny == true) null
            else A_2(
                    resolveDenyText(),
                    PredefinedUIButtonType.DENY_ALL,
                    customization.color.denyAllButton.customization)

        val acceptAll: A_2 = A_2(
            resolveAcceptText(),
            PredefinedUIButtonType.ACCEPT_ALL,
            customization.color.acceptAllButton.customization)

        val saveSettings: A_2 = A_2(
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
        return C_2(
                buildTcfVendors(),
                null,
                false,
                buttonLayouts.fourButtonLayouts(),
                buttonLayouts.fiveButtonLayouts())
    }

    private fun buildControllerInfo(): n_2 {
        
        return n_2(
                translations.labels.controllerIdTitle,  
                controllerId)
    }
    
    private fun createCategoryItem(i : i_2): k_2 {
        
        // In category only layout the cards get no service details.
        val content: U_2? =
                if (isCategoryOnlyLayout) null
                else {
                    val serviceDetails : List<S_2> =
                            i.tcf.map {
                                // The third argument here is hideServiceToggles, while the service
                                // group always passes false.
                                S_2(
                                        it,
                                        null,
                                        hideServiceToggles,
                                        settings.dpsDisplayFormat,
                                        mapLegacyConsent(it.consent))}
                    
                    U_2(serviceDetails.toMutableList())
                }
        return k_2(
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
     * A blank or null custom label falls back to the standard text from s(). resolveDenyText
     * follows the same rule.
     */
    private fun resolveAcceptText(): String =
            settings.secondLayer
                    .acceptButtonText
                    ?.takeUnless { it.isBlank() }
                    ?.let { it: String -> settings.secondLayer.acceptButtonText }
                    ?: settings.labels.acceptAllButton

    private fun buildLayerSettings(): E_2 {
        // An empty title falls back to the default title; a null description becomes an empty string.
        val secondLayerTitle: String = settings.labels.secondLayerTitle.emptyToNull() ?: (settings.labels.defaultTitle)
        val secondLayerDescr: String = settings.labels.secondLayerDescription ?: ""
        // The second layer always uses LEFT and ignores any configured logo position.
        val logoPosition       = defaultLogoPosition
        val languages          = buildLanguages()
        val layerLogoUrl: String? = settings.customization?.logoUrl

        // The description is passed first and the title third, the reverse of the first layer's
        // order.
        return E_2(
                secondLayerDescr,
                null,
                secondLayerTitle,
                buildLinks(),
                logoPosition,
                layerLogoUrl,
                languages,
                null,
                null)
    }

    private fun buildLanguages(): J_2? {
        // Languages are sorted by their codes in natural (alphabetical) order.
        val languages = settings.languagesAvailable
                .mapTo(destination = mutableListOf(),
                        transform = {mapLanguageKey -> I_2(mapLanguageKey) })
                .sortedWith(comparator = LanguageLabelComparator())

        // The picker is shown only if hideLanguageSwitch is not true and there is more than one language; the
        // selected entry comes from settings.language.
        return if (settings.secondLayer.hideLanguageSwitch != true && languages.hasMultiple()) {
            J_2(languages, I_2(settings.language))
        } else {
            null
        }
    }

    private fun buildLinks(): List<K_2> {
        // Category only layout shows no links.
        if (isCategoryOnlyLayout) return listOf() //hide

        // Links whose label is empty are dropped.
        return listOf(
                K_2.createUrlLink(
                        settings.labels.privacyPolicyLinkText,
                        settings.privacyPolicyUrl,
                        UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK),

                K_2.createUrlLink(
                        settings.labels.imprintLinkText,
                        settings.imprintUrl,
                        UsercentricsAnalyticsEventType.IMPRINT_LINK)
        ).filter{ it.label.isNotEmpty() } //remove emtpy links
    }

    private fun buildTcfVendors(): B_2? {
        val label = g_2(settings.enablePoweredBy)
        return PoweredByMapper.mapPoweredBy(label) //This is a singleton processor
    }
    
    // ================== Companion ==================
    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    /**
     * Compares language entries by a() using natural ordering.
     */
    class LanguageLabelComparator: Comparator<I_2> {

        override fun compare(a: I_2, b: I_2): Int = compareValues(a.isoCode, b.isoCode)

    }
}
