/*
 * Chooses between the TCF first layer and no view. It uses flags passed in by the caller, the
 * stored and configured TCF policy versions, and the stored session timestamp, and it logs each
 * reason for showing. isTcfConsentNotRequired just negates whether GDPR applies.
 */
package consent.initialview

import app.logging.Logger2
import app.storage.ConsentStorage
import com.usercentrics.sdk.core.time.DateTime
import com.usercentrics.sdk.models.common.InitialView

internal class TcfInitialViewDeciderImpl(private val logger: Logger2, private val deviceStorage: ConsentStorage) :
    TcfInitialViewDecider {

    /**
     * The periodic reshow is measured from the session timestamp.
     */
    private fun getLastTcfTimestamp(): Long? = deviceStorage.getSessionTimestamp()

    /**
     * Needs the resurfacePeriodEnded flag and a stored session timestamp. The expiry is built with
     * a fixed 13 passed to f rather than a setting, and the reshow is due when h against that
     * expiry is positive.
     */
    private fun isTcfReshowDue(reshowCMP: Boolean, lastTimestamp: Long?): Boolean {
        if (!reshowCMP) return false
        val lastCcpaTimestamp = lastTimestamp ?: return false
        val expirationDate = DateTime(lastCcpaTimestamp).f(13)
        return DateTime().h(expirationDate) > 0
    }

    override fun isTcfConsentNotRequired(gdprAppliesOnTCF: Boolean): Boolean {
        return !gdprAppliesOnTCF
    }

    override fun getInitialView(
        resurfacePurposeChanged: Boolean,
        resurfaceVendorAdded: Boolean,
        versionChangeRequiresReshow: Boolean,
        noGDPRConsentActionPerformed: Boolean,
        resurfacePeriodEnded: Boolean,
        settingsTCFPolicyVersion: Int,
        storedTcStringPolicyVersion: Int
    ): InitialView {
        return when {
            // Moving from stored policy version 2 to settings version 4 does not resurface by
            // itself. When versionChangeRequiresReshow is true and both resurface flags are false,
            // this branch returns NONE before the version-change branch runs. If either resurface
            // flag is true, the check falls through and the version change shows the layer.
            storedTcStringPolicyVersion == 2 &&
                settingsTCFPolicyVersion == 4 &&
                versionChangeRequiresReshow &&
                !resurfacePurposeChanged &&
                !resurfaceVendorAdded -> {
                InitialView.NONE
            }
            versionChangeRequiresReshow -> {
                logger.log("SHOW_CMP cause: Settings version has changed")
                InitialView.FIRST_LAYER
            }
            noGDPRConsentActionPerformed -> {
                logger.log("SHOW_CMP cause: [TCF] This user has not yet provided consent (not even on GDPR services)")
                InitialView.FIRST_LAYER
            }
            resurfacePurposeChanged -> {
                logger.log(
                    "SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled and selected vendors include" +
                            " undisclosed or changes in their declared Legal Basis"
                )
                InitialView.FIRST_LAYER
            }
            resurfaceVendorAdded -> {
                logger.log("SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled and a new vendor was added from the GVL")
                InitialView.FIRST_LAYER
            }
            isTcfReshowDue(resurfacePeriodEnded, getLastTcfTimestamp()) -> {
                logger.log("SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled configured time has passed")
                InitialView.FIRST_LAYER
            }
            else -> {
                InitialView.NONE
            }
        }
    }
}
