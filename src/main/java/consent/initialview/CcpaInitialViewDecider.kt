package consent.initialview

import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.v2.settings.data.CCPASettings

/**
 * Chooses the first view for the CCPA flow; reset delegates clearing to the underlying CCPA
 * component.
 */
interface CcpaInitialViewDecider {
    fun reset()

    fun isEnabled(): Boolean

    /** Decides which initial view should be shown in CCPA flow depending on settings and last consent taken */
    fun getInitialView(
        ccpaOptions: CCPASettings?,
        versionChangeRequiresReshow: Boolean,
        framework: String?
    ): InitialView
}
