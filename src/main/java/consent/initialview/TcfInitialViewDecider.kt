package consent.initialview

import com.usercentrics.sdk.models.common.InitialView

/**
 * Chooses the first view for the TCF flow from resurfacing flags, consent state and policy
 * versions.
 */
interface TcfInitialViewDecider {
    /** Check if TCF consent is not required */
    fun isTcfConsentNotRequired(gdprAppliesOnTCF: Boolean): Boolean

    /** Decides which initial view should be shown in TCF flow depending on settings and last consent taken */
    fun getInitialView(
        resurfacePurposeChanged: Boolean,
        resurfaceVendorAdded: Boolean,
        versionChangeRequiresReshow: Boolean,
        noGDPRConsentActionPerformed: Boolean,
        resurfacePeriodEnded: Boolean,
        settingsTCFPolicyVersion: Int,
        storedTcStringPolicyVersion: Int
    ): InitialView
}
