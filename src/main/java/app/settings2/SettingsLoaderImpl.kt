/*
 * Loads settings through the settings repository and drops hidden services. It then asks the
 * aggregator repository for full service details and merges them with the matching consent
 * templates and categories. loadSettings runs this whole pipeline in one synchronous call and
 * stores the outcome in currentResult, which getCurrentResult returns. The result stays null until
 * a load finishes or setCurrentResult is called. Only services whose category slug appears among
 * the settings' categories are requested and kept, and the count stored with the result counts
 * those allowed templates, not the merged services.
 */
package app.settings2

import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.settings.data.a_2
import com.usercentrics.sdk.v2.settings.data.b_2
import com.usercentrics.sdk.v2.settings.data.c_2

class SettingsLoaderImpl(
    private val settingsRepository: com.usercentrics.sdk.v2.settings.repository.b_2,
    private val aggregatorRepository: com.usercentrics.sdk.v2.settings.repository.a_2,
) : SettingsLoader {

    /**
     * This value is written only once the whole pipeline succeeds, so if a repository call throws,
     * the previous result is kept.
     */
    private var currentResult: c_2? = null

    override fun loadSettings(settingsId: String, jsonFileVersion: String, jsonFileLanguage: String) {
        val rawSettings = fetchSettings(settingsId, jsonFileVersion, jsonFileLanguage)
        val (services, servicesCount) = buildServices(jsonFileLanguage, rawSettings)

        setCurrentResult(
            c_2(
                rawSettings,
                services,
                servicesCount,
            )
        )
    }

    override fun getCurrentResult(): c_2? = currentResult

    /**
     * Lets callers replace the stored result, or clear it with null, outside loadSettings.
     */
    fun setCurrentResult(result: c_2?) {
        currentResult = result
    }

    private fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
    ): UsercentricsSettings = settingsRepository
        .c(settingsId, jsonFileVersion, jsonFileLanguage)
        .withoutHiddenServices()

    private fun UsercentricsSettings.withoutHiddenServices(): UsercentricsSettings {
        // Keeps a service when h() is false or null, so only an explicit true removes it.
        return copy(services = g().filterNot { it.h() == true })
    }

    private fun buildServices(
        jsonFileLanguage: String,
        settings: UsercentricsSettings
    ): Pair<List<UsercentricsService>, Int> {
        val categoriesMap = categoriesBySlug(settings.d())
        val (serviceVersions, validServicesCount) = collectServiceVersions(settings, categoriesMap)
        // Skips the aggregator call when no service is allowed, and returns an empty list with a
        // count of 0.
        if (serviceVersions.isEmpty()) return emptyList<UsercentricsService>() to 0

        val services = aggregatorRepository
            .f(jsonFileLanguage, serviceVersions)
        val mergedServices = mergeServices(settings.g(), services, categoriesMap)

        return mergedServices to validServicesCount
    }

    private fun categoriesBySlug(categories: List<UsercentricsCategory>?): Map<String, UsercentricsCategory> {
        if (categories == null) return emptyMap()

        val map: MutableMap<String, UsercentricsCategory> = mutableMapOf()
        // If two categories share a slug, the later one overwrites the earlier one.
        categories.forEach { map[it.a()] = it }
        return map
    }

    private fun collectServiceVersions(
        settings: UsercentricsSettings,
        categoriesMap: Map<String, UsercentricsCategory>,
    ): Pair<List<a_2>, Int> {
        val allVersions = mutableListOf<a_2>()
        var validServicesCount = 0

        // Each allowed service adds its own version plus one version per f() entry, but the count
        // goes up only once. For example, a service with two f() entries adds three versions and
        // adds one to the count.
        for (service in settings.g()) {
            // If Service Category is not allowed -> don't add service
            if (!categoriesMap.containsKey(service.b())) continue

            allVersions.add(service.toServiceVersion())
            service.f().forEach { allVersions.add(it.toServiceVersion()) }

            validServicesCount++
        }
        // Versions reach the aggregator sorted by a(), using SortOrderComparator.
        return allVersions.sortedWith(SortOrderComparator()) to validServicesCount
    }

    private fun b_2.toServiceVersion(): a_2 {
        return a_2(a(), getVersion())
    }

    private fun mergeServices(
        consentTemplates: List<ServiceConsentTemplate>,
        aggregatorServices: List<UsercentricsService>,
        categoriesByCategoriesSlugsMap: Map<String, UsercentricsCategory>,
    ): List<UsercentricsService> {
        val mergedServices = mutableListOf<UsercentricsService>()
        // The result follows the aggregator's order. A service is dropped if no template has the
        // same id or if its template's category slug is missing from the map. When several
        // templates match, find uses the first one.
        aggregatorServices.forEach { aggregatorService ->
            val consentTemplate = consentTemplates.find { it.a() == aggregatorService.y() }
            val categorySlug = consentTemplate?.b()
            val category = categoriesByCategoriesSlugsMap[categorySlug]

            if (consentTemplate != null && category != null) {
                mergedServices.add(mergeService(aggregatorService, consentTemplate, category))
            }
        }
        return mergedServices
    }

    private fun mergeService(
        aggregatorService: UsercentricsService,
        consentTemplate: ServiceConsentTemplate,
        category: UsercentricsCategory,
    ): UsercentricsService {
        // The template's purpose ids are used only when they are non-null and non-empty; otherwise
        // the aggregator's p() is kept.
        val purposeIds = if (consentTemplate.e()?.isNotEmpty() == true) {
            consentTemplate.e()
        } else {
            aggregatorService.p()
        }
        // The template sets the deactivated, legal-basis and hidden flags, and the category sets
        // the slug and default consent. isEssential is true if either the category's e() or the
        // template's i() is true.
        return aggregatorService.copy(
            purposeIds = purposeIds,
            isDeactivated = consentTemplate.h(),
            disableLegalBasis = consentTemplate.g(),
            isHidden = consentTemplate.d(),
            categorySlug = category.a(),
            defaultConsentStatus = category.d(),
            isEssential = category.e() || consentTemplate.i()
        )
    }
}
