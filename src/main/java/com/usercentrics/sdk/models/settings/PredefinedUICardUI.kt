/*
 * Holds the data for one card of the predefined consent UI: id, title, optional short description,
 * optional main toggle, content and optional switch lists. The primary constructor keeps the
 * fields, and each secondary constructor maps one source into them: a service entry, a service, a
 * consent item holder, a TCF special purpose or a TCF feature. Ids come from ServicesIdStrategy
 * for every source except the consent item holder, which supplies its own serviceId.
 * switchSettings is null in every secondary constructor except the consent-item one.
 * Special-purpose and feature cards have no main switch, only simple content with a heading,
 * purpose ids and description.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.ServiceEntry
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose

data class PredefinedUICardUI(
    val id: String,
    val title: String,
    val shortDescription: String?,
    val mainSwitchSettings: PredefinedUISwitchSettingsUI?,
    val content: SettingsBase?,
    val switchSettings: List<PredefinedUISwitchSettingsUI>? = null,
    val dependantSwitchSettings: List<PredefinedUIDependantSwitchSettings>? = null,
) {
    /**
     * The main switch is on only when at least one TCF entry has consent status true; with an
     * empty tcf list it is off. An essential category's switch is disabled.
     */
    constructor(
        entry: ServiceEntry,
        content: SettingsBase?,
        shortDescription: String?
    ) : this(
        id = ServicesIdStrategy.id(entry.main),
        title = entry.main.label,
        shortDescription = shortDescription,
        mainSwitchSettings = PredefinedUISwitchSettingsUI(
            id = "consent",
            disabled = entry.main.isEssential,
            currentValue = entry.tcf.any { it.consent.status }
        ),
        content = content,
        switchSettings = null,
        dependantSwitchSettings = entry.tcf.map { PredefinedUIDependantSwitchSettings(it) }
    )

    /**
     * Unlike the entry constructor above, the caller supplies the main switch rather than having
     * it derived from the TCF entries. Dependant switches default to null.
     */
    constructor(
        entry: ServiceEntry,
        mainSwitchSettings: PredefinedUISwitchSettingsUI?,
        content: SettingsBase?,
        shortDescription: String?,
        dependantSwitchSettings: List<PredefinedUIDependantSwitchSettings>? = null
    ) : this(
        id = ServicesIdStrategy.id(entry.main),
        title = entry.main.label,
        shortDescription = shortDescription,
        mainSwitchSettings = mainSwitchSettings,
        content = content,
        switchSettings = null,
        dependantSwitchSettings = dependantSwitchSettings
    )

    /**
     * The title and short description come from the service's own name and description, and no
     * dependant switches are set.
     */
    constructor(
        service: Service,
        mainSwitchSettings: PredefinedUISwitchSettingsUI?,
        content: SettingsBase?
    ) : this(
        id = ServicesIdStrategy.id(service),
        title = service.name,
        shortDescription = service.description,
        mainSwitchSettings = mainSwitchSettings,
        content = content,
        switchSettings = null,
        dependantSwitchSettings = null
    )

    /**
     * The main toggle and dependant switches are taken as they are from the holder, and the short
     * description is always null.
     */
    constructor(
        tcfHolder: ConsentItemSettings,
        cardContent: SettingsBase?,
        switchSettings: List<PredefinedUISwitchSettingsUI>? = null,
    ) : this(
        id = tcfHolder.serviceId,
        title = tcfHolder.name,
        shortDescription = null,
        mainSwitchSettings = tcfHolder.mainToggle,
        content = cardContent,
        switchSettings = switchSettings,
        dependantSwitchSettings = tcfHolder.dependantSwitchSettings
    )

    /**
     * The title argument becomes the heading of the content, while the card title is the special
     * purpose's own name.
     */
    constructor(specialPurpose: TCFSpecialPurpose, title: String) : this(
        id = ServicesIdStrategy.id(specialPurpose),
        title = specialPurpose.name,
        shortDescription = null,
        mainSwitchSettings = null,
        content = PredefinedUISimpleCardContent(
            title = title,
            purposeIds = specialPurpose.purposeIds,
            description = specialPurpose.description
        ),
        switchSettings = null,
        dependantSwitchSettings = null
    )

    /**
     * This has the same shape as the special-purpose constructor: the title argument heads the
     * content and the feature name titles the card.
     */
    constructor(feature: TCFFeature, title: String) : this(
        id = ServicesIdStrategy.id(feature),
        title = feature.name,
        shortDescription = null,
        mainSwitchSettings = null,
        content = PredefinedUISimpleCardContent(
            title = title,
            purposeIds = feature.purposeIds,
            description = feature.description
        ),
        switchSettings = null,
        dependantSwitchSettings = null
    )
}
