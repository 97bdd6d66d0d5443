package consent.initialview

import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.models.settings.GdprOptions

/**
 * Chooses the first view for the GDPR flow, using the EU restriction and the stored settings
 * timestamp.
 */
interface GdprInitialViewDecider {
    /** Check if the CMP is shown only to EU users and this user is outside the EU */
    fun isCmpRestrictedToEu(gdprOptions: GdprOptions?, isInEU: Boolean): Boolean

    /** Check if GDPR consent is missing */
    fun isConsentMissing(): Boolean

    /** Decides which initial view should be shown in GDPR flow depending on settings and last consent taken */
    fun getInitialView(
        gdprOptions: GdprOptions?,
        versionChangeRequiresReshow: Boolean,
        isInEU: Boolean
    ): InitialView
}
