package app.consent.ui

import app.util.emptyToNull
import app.util.hasMultiple
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsMaps
import com.usercentrics.sdk.i_2
import com.usercentrics.sdk.models.settings.A_2
import com.usercentrics.sdk.models.settings.B_2
import com.usercentrics.sdk.models.settings.C_2
import com.usercentrics.sdk.models.settings.E_2
import com.usercentrics.sdk.models.settings.I_2
import com.usercentrics.sdk.models.settings.J_2
import com.usercentrics.sdk.models.settings.K_2
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.S_2
import com.usercentrics.sdk.models.settings.T_2
import com.usercentrics.sdk.models.settings.U_2
import com.usercentrics.sdk.models.settings.V_2
import com.usercentrics.sdk.models.settings.X_2
import com.usercentrics.sdk.models.settings.a0_2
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
import ordering.util.Ordering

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
    private val hideServiceToggles  = settings.x().f()
    private val isCategoryOnlyLayout = settings.x().d()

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
                listOf(c0_2(settings.x().g(),
                                    m_2(listOf(buildCategoryGroup()))),

                        c0_2(settings.x().h(),
                                    V_2(listOf(buildServiceGroup())))
                )
            }
    private fun buildCategoryGroup(): l_2 { 
        // Pairs categories with services via UsercentricsMaps.b and makes one card per pair.
        val cards = UsercentricsMaps.b(categories, services).map { createCategoryItem(i = it) }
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
            .filterNot(predicate = { details -> details.A() })
            .mapTo(destination = mutableListOf(), transform = { model : h_2 ->
              
                k_2(
                        model,
                        if(!hideServiceToggles) a0_2(model) else null, //We hide the toggle per service
                        X_2(
                            S_2(
                                model,
                                null,
                                false,
                                settings.k(),
                                mapLegacyConsent(model.e()))))
            })
        val controllerInfo = buildControllerInfo()
        return l_2(null, cards, controllerInfo)
    }

    private fun buildSecondLayerButtons(): C_2 {

        // Deny all is dropped only when x().c() is exactly true; a null value keeps it.
        val denyAll: A_2? =
            if (settings.x().c() == true) null
            else A_2(
                    resolveDenyText(),
                    PredefinedUIButtonType.DENY_ALL,
                    customization.a().c())

        val acceptAll: A_2 = A_2(
            resolveAcceptText(),
            PredefinedUIButtonType.ACCEPT_ALL,
            customization.a().a())

        val saveSettings: A_2 = A_2(
            settings.s().f(),
            PredefinedUIButtonType.SAVE_SETTINGS,
            customization.a().j())

            // Only a() and b() reach the config, so the save settings button in c is not passed
            // on.
            val buttonLayouts = ButtonLayouts(
            a = acceptAll,
            b = denyAll,
            c = saveSettings,
            d = null,
            e = null
    )
        return C_2(
                buildTcfVendors(),
                null,
                false,
                buttonLayouts.a(),
                buttonLayouts.b())
    }

    private fun buildControllerInfo(): n_2 {
        
        return n_2(
                translations.b().getControllerIdTitle(),  
                controllerId)
    }
    
    private fun createCategoryItem(i : i_2): k_2 {
        
        // In category only layout the cards get no service details.
        val content: U_2? =
                if (isCategoryOnlyLayout) null
                else {
                    val serviceDetails : List<S_2> =
                            i.b().map {
                                // The third argument here is hideServiceToggles, while the service
                                // group always passes false.
                                S_2(
                                        it,
                                        null,
                                        hideServiceToggles,
                                        settings.k(),
                                        mapLegacyConsent(it.e()))}
                    
                    U_2(serviceDetails)
                }
        return k_2(
                i,
                content,
                i.a().b()
        )
    }

    // =================== Helper ===================

    private fun resolveDenyText(): String =
            settings.x()
                    .b()
                    ?.takeUnless { it.isBlank() }
                    ?.let { it: String -> settings.x().b() }
                    ?: settings.s().d()

    /**
     * A blank or null custom label falls back to the standard text from s(). resolveDenyText
     * follows the same rule.
     */
    private fun resolveAcceptText(): String =
            settings.x()
                    .a()
                    ?.takeUnless { it.isBlank() }
                    ?.let { it: String -> settings.x().a() }
                    ?: settings.s().b()

    private fun buildLayerSettings(): E_2 {
        // An empty title falls back to s().v(); a null description becomes an empty string.
        val secondLayerTitle: String = settings.s().X().emptyToNull() ?: (settings.s().v())
        val secondLayerDescr: String = settings.s().Y() ?: ""
        // The second layer always uses LEFT and ignores any configured logo position.
        val logoPosition       = defaultLogoPosition
        val languages          = buildLanguages()
        val layerLogoUrl: String? = settings.i()?.f()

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
        // Languages are sorted by label with natural ordering, for example "lang2" comes before
        // "lang10".
        val languages = settings.u()
                .mapTo(destination = mutableListOf(),
                        transform = {mapLanguageKey -> I_2(mapLanguageKey) })
                .sortedWith(comparator = LanguageLabelComparator())

        // The picker is shown only if x().e() is not true and there is more than one language; the
        // selected entry comes from settings.t().
        return if (settings.x().e() != true && languages.hasMultiple()) {
            J_2(languages, I_2(settings.t()))
        } else {
            null
        }
    }

    private fun buildLinks(): List<K_2> {
        // Category only layout shows no links.
        if (isCategoryOnlyLayout) return listOf() //hide

        // Links whose b() is empty are dropped, so a missing URL hides that link.
        return listOf(
                K_2.a(
                        settings.s().T(),
                        settings.v(),
                        UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK),

                K_2.a(
                        settings.s().B(),
                        settings.q(),
                        UsercentricsAnalyticsEventType.IMPRINT_LINK)
        ).filter{ it.b().isNotEmpty() } //remove emtpy links
    }

    private fun buildTcfVendors(): B_2? {
        val label = g_2(settings.l())
        return PoweredByMapper.instance.mapPoweredBy(label) //This is a singleton processor
    }
    
    // ================== Companion ==================
    companion object {
        private val defaultLogoPosition = FirstLayerLogoPosition.LEFT
    }

    /**
     * Compares language entries by a() using natural ordering.
     */
    class LanguageLabelComparator: Comparator<I_2> {

        override fun compare(a: I_2, b: I_2): Int = Ordering.compareNatural(a.a(), b.a())

    }
}
