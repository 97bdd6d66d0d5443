/*
 * Turns any of four consent item kinds (a purpose, special feature, stack or vendor) into one
 * uniform row that a UI can render the same way. Each constructor unwraps the item from its props
 * wrapper and takes the row id from ServicesIdStrategy. It then fills every field, setting fields
 * that don't apply to that kind to false, null or empty. The consent main switch is built only
 * when the caller asks for one, and vendor rows never get one.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.PurposeProps
import com.usercentrics.sdk.SpecialFeatureProps
import com.usercentrics.sdk.StackProps
import com.usercentrics.sdk.VendorProps

class ConsentItemSettings {
    val serviceId: String
    val tcfId: Int
    val name: String
    val isSensitive: Boolean
    val isConsentEnabled: Boolean
    val isLegitimateInterestEnabled: Boolean
    val mainToggle: PredefinedUISwitchSettingsUI?
    val description: String
    val dataCategories: List<String>
    val hasLegitimateInterestToggle: Boolean
    val hasLegitimateInterest: Boolean
    val dependantSwitchSettings: List<PredefinedUIDependantSwitchSettings>?
    val purposeNumber: Int?

    internal constructor(
        purposeProps: PurposeProps,
        hasMainToggle: Boolean,
        hideLegitimateInterestToggles: Boolean
    ) {
        val purpose = purposeProps.purpose
        serviceId = ServicesIdStrategy.id(purpose)
        tcfId = purpose.id
        name = purpose.name
        isSensitive = purpose.isSensitive
        isConsentEnabled = purposeProps.consentEnabled
        isLegitimateInterestEnabled = purposeProps.legitimateInterestEnabled
        // The names cross here: hasLegitimateInterestToggle takes the item's consent-toggle flag,
        // and that value also gates mainToggle below.
        hasLegitimateInterestToggle = purpose.showConsentToggle
        // True only when the purpose shows a legitimate interest toggle and the caller has not
        // hidden such toggles; for example, a shown toggle with hideLegitimateInterestToggles=true
        // gives false.
        hasLegitimateInterest = purpose.showLegitimateInterestToggle && !hideLegitimateInterestToggles
        // A purpose gets a main switch only if the caller requests one and the consent-toggle flag
        // is set; the switch starts at the current consent state.
        mainToggle = if (hasMainToggle && hasLegitimateInterestToggle) {
            PredefinedUISwitchSettingsUI(id = "consent", disabled = false, currentValue = isConsentEnabled)
        } else null
        description = purpose.description
        dataCategories = purpose.dataCategories
        dependantSwitchSettings = null
        purposeNumber = purpose.number
    }

    internal constructor(specialFeatureProps: SpecialFeatureProps, hasMainToggle: Boolean) {
        val specialFeature = specialFeatureProps.specialFeature
        serviceId = ServicesIdStrategy.id(specialFeature)
        tcfId = specialFeature.id
        name = specialFeature.name
        isSensitive = specialFeature.isSensitive
        isConsentEnabled = specialFeatureProps.consentEnabled
        // Special features carry no legitimate interest, so the legitimate interest state and both
        // of its flags are fixed to false.
        isLegitimateInterestEnabled = false
        mainToggle = if (hasMainToggle) {
            PredefinedUISwitchSettingsUI(id = "consent", disabled = false, currentValue = isConsentEnabled)
        } else null
        description = specialFeature.description
        dataCategories = specialFeature.dataCategories
        hasLegitimateInterestToggle = false
        hasLegitimateInterest = false
        dependantSwitchSettings = null
        purposeNumber = null
    }

    /**
     * This is the only constructor that sets dependantSwitchSettings, storing the caller's list as
     * given; stacks are never sensitive and have no data categories.
     */
    internal constructor(
        stackProps: StackProps,
        hasMainToggle: Boolean,
        dependantSwitchSettings: List<PredefinedUIDependantSwitchSettings>
    ) {
        val stack = stackProps.stack
        serviceId = ServicesIdStrategy.id(stack)
        tcfId = stack.id
        name = stack.name
        isSensitive = false
        isConsentEnabled = stackProps.consentEnabled
        isLegitimateInterestEnabled = false
        mainToggle = if (hasMainToggle) {
            PredefinedUISwitchSettingsUI(id = "consent", disabled = false, currentValue = isConsentEnabled)
        } else null
        this.dependantSwitchSettings = dependantSwitchSettings
        description = stack.description
        dataCategories = emptyList()
        hasLegitimateInterestToggle = false
        hasLegitimateInterest = false
        purposeNumber = null
    }

    /**
     * Vendor rows never get a main switch, and their description and data categories are always
     * empty.
     */
    internal constructor(vendorProps: VendorProps, hideLegitimateInterestToggles: Boolean) {
        val vendor = vendorProps.vendor
        serviceId = ServicesIdStrategy.id(vendor)
        tcfId = vendor.id
        name = vendor.name
        isSensitive = false
        isConsentEnabled = vendorProps.consentEnabled
        isLegitimateInterestEnabled = vendorProps.legitimateInterestEnabled
        mainToggle = null
        description = ""
        dataCategories = emptyList()
        hasLegitimateInterestToggle = vendor.showConsentToggle
        hasLegitimateInterest = vendor.showLegitimateInterestToggle && !hideLegitimateInterestToggles
        dependantSwitchSettings = null
        purposeNumber = null
    }
}
