/*
 * Detail data for one service in the predefined UI, filled from a `Service` or an
 * `AdTechProvider`. The first internal constructor builds the consent switch, unless toggles are
 * hidden, and passes it to the second. The second copies the `Service` fields into the primary
 * constructor. The ad-tech constructor sets only the id and the privacy-policy URL and leaves
 * every other field at its default. `legalBasis` reads the private `_legalBasis` list unless
 * `disableLegalBasis` masks it. No secondary constructor sets `serviceContentSection`, so it stays
 * null on those paths.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.AdTechProvider
import com.usercentrics.sdk.v2.settings.data.DpsDisplayFormat

data class PredefinedUIServiceDetails(
    val id: String = "",
    val mainSwitchSettings: PredefinedUISwitchSettingsUI? = null,
    val serviceContentSection: MutableList<PredefinedUIServiceContentSection>? = null,

    val name: String = "",
    val dataCollected: List<String> = emptyList(),
    val dataDistribution: PredefinedUIDataDistribution? = null,
    val dataPurposes: List<String> = emptyList(),
    val dataRecipients: List<String> = emptyList(),
    val serviceDescription: String = "",
    val processingCompany: ProcessingCompany? = null,
    val retentionPeriodDescription: String = "",
    val technologiesUsed: List<String> = emptyList(),
    val urls: PredefinedUiUrls? = null,
    val categoryLabel: String = "",
    val consent: PredefinedUIServiceConsent? = null,
    val storageInformationContentSection: PredefinedUIServiceContentSection? = null,
    val dpsDisplayFormat: DpsDisplayFormat? = null,
    private val _legalBasis: List<String> = emptyList(),
    val disableLegalBasis: Boolean = false // IF return empty list
) {

    /**
     * Returns an empty list when `disableLegalBasis` is true, even if `_legalBasis` holds entries
     * such as two items; otherwise it returns `_legalBasis` unchanged. `equals` and `copy` still
     * use `_legalBasis`.
     */
    val legalBasis: List<String>
        get() = if (disableLegalBasis) listOf() else _legalBasis

    /**
     * With `hideTogglesForServices` true, `mainSwitchSettings` is null. Otherwise the switch has
     * id "consent", no label, the service's disabled flag and its consent status. The named
     * `mainSwitchSettings` argument sends this call to the next constructor.
     */
    internal constructor(
        service: Service,
        storageInformationServiceContent: PredefinedUIServiceContentSection? = null,
        hideTogglesForServices: Boolean = false,
        dpsDisplayFormat: DpsDisplayFormat? = null,
        consent: PredefinedUIServiceConsent
    ) : this(
        service,
        mainSwitchSettings = if (hideTogglesForServices) null else
            PredefinedUISwitchSettingsUI("consent",
                label = null,
                disabled = service.isDisabled,
                currentValue = service.consent.status
            ),
        storageInformationServiceContent = storageInformationServiceContent,
        dpsDisplayFormat = dpsDisplayFormat,
        consent = consent
    )

    /**
     * Takes the id from `ServicesIdStrategy` and copies the other service fields directly, so its
     * lists are the ones the `Service` holds.
     */
    internal constructor(
        service: Service,
        mainSwitchSettings: PredefinedUISwitchSettingsUI?,
        storageInformationServiceContent: PredefinedUIServiceContentSection? = null,
        dpsDisplayFormat: DpsDisplayFormat? = null,
        consent: PredefinedUIServiceConsent
    ) : this(
        id = ServicesIdStrategy.id(service),
        mainSwitchSettings = mainSwitchSettings,
        name = service.name,
        dataCollected = service.dataCollected,
        dataDistribution = service.dataDistribution,
        dataPurposes = service.dataPurposes,
        dataRecipients = service.dataRecipients,
        serviceDescription = service.serviceDescription,
        processingCompany = service.processingCompany,
        retentionPeriodDescription = service.retentionPeriodDescription,
        technologiesUsed = service.technologiesUsed,
        urls = service.urls,
        categoryLabel = service.categoryLabel,
        consent = consent,
        storageInformationContentSection = storageInformationServiceContent,
        dpsDisplayFormat = dpsDisplayFormat,
        _legalBasis = service.legalBasis,
        disableLegalBasis = service.disableLegalBasis
    )

    /**
     * The name stays empty, the lists stay empty, and `consent`, `mainSwitchSettings` and
     * `dpsDisplayFormat` stay null.
     */
    internal constructor(
        adTechProvider: AdTechProvider,
    ) : this(
        id = ServicesIdStrategy.id(adTechProvider),
        urls = PredefinedUiUrls(
            privacyPolicy = adTechProvider.privacyPolicyUrl
        )
    )
}
