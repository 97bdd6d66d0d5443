/*
 * Decides whether the CCPA flow opens on the first layer or shows nothing. It combines the CCPA
 * privacy data, the stored update timestamp and the CCPA settings, and it logs a reason each time
 * it picks the first layer. reset only clears the privacy data through Ccpa.
 */
package consent.initialview

import app.logging.Logger2
import app.storage.ConsentStorage
import com.usercentrics.sdk.core.time.DateTime
import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.services.ccpa.Ccpa
import com.usercentrics.sdk.v2.settings.data.CCPASettings

internal class CcpaInitialViewDeciderImpl(
    private val logger: Logger2,
    private val deviceStorage: ConsentStorage,
    private val ccpa: Ccpa,
) : CcpaInitialViewDecider {

    /**
     * Due only when both reshowAfterDays and a stored timestamp exist. The k() values of now and
     * of the stored time are then subtracted, and the gap must be strictly greater than
     * reshowAfterDays, so a gap equal to it is not yet due.
     */
    private fun isCcpaReshowDue(ccpaOptions: CCPASettings?, lastTimestamp: Long?): Boolean {
        val reshowCmpInDays = ccpaOptions?.reshowAfterDays
        if (reshowCmpInDays == null || lastTimestamp == null) return false
        val lastCcpaTimestamp = DateTime(lastTimestamp)
        return (DateTime().k() - lastCcpaTimestamp.k() > reshowCmpInDays)
    }

    override fun reset() {
        ccpa.clearPrivacyData()
    }

    override fun isEnabled(): Boolean = true

    override fun getInitialView(
        ccpaOptions: CCPASettings?,
        versionChangeRequiresReshow: Boolean,
        framework: String?
    ): InitialView {
        val isEnabled = ccpa.getPrivacyData().isEnabled
        val lastTimestamp = deviceStorage.getUpdateTimestamp()
        // A missing update timestamp counts as the first run. It also makes the reshow check
        // false, so in that case only showOnFirstVisit can show the layer.
        val wasFirstInitialization = lastTimestamp == null
        val displayCmpOnFirstVisit = ccpaOptions?.showOnFirstVisit ?: false

        // Branches are tried in order. A settings version change shows the first layer even when
        // the privacy data is disabled, and a disabled state hides the layer before the
        // first-visit or reshow rules are checked.
        return when {
            versionChangeRequiresReshow -> {
                logger.log("SHOW_CMP cause: Settings version has changed")
                InitialView.FIRST_LAYER
            }
            isEnabled == false -> {
                InitialView.NONE
            }
            wasFirstInitialization && displayCmpOnFirstVisit -> {
                val msg =
                    "SHOW_CMP cause: [##us_framework##] The 'Show CMP on first time visit' option is enabled and it is the first initialization"
                logger.log(FrameworkMessages.formatFrameworkMessage(msg, framework))
                InitialView.FIRST_LAYER
            }
            isCcpaReshowDue(ccpaOptions, lastTimestamp) -> {
                val msg =
                    "SHOW_CMP cause: [##us_framework##] The 'Reshow ##us_framework## CMP' configured time has passed"
                logger.log(FrameworkMessages.formatFrameworkMessage(msg, framework))
                InitialView.FIRST_LAYER
            }
            else -> {
                InitialView.NONE
            }
        }
    }
}
