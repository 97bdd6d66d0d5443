/*
 * Chooses between the GDPR first layer and no view. The stored settings timestamp serves as the
 * sign that consent exists, and the GDPR options supply the EU-only restriction and the reshow
 * period.
 */
package consent.initialview

import app.logging.Logger2
import app.storage.ConsentStorage
import com.usercentrics.sdk.core.time.DateTime
import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.models.settings.GdprOptions

internal class GdprInitialViewDeciderImpl(private val logger: Logger2, private val deviceStorage: ConsentStorage) :
    GdprInitialViewDecider {

    /**
     * The settings timestamp stands for the last GDPR consent; null means none is stored, which
     * isConsentMissing reports as missing consent.
     */
    private fun getLastGdprTimestamp(): Long? = deviceStorage.getSettingsTimestamp()

    private fun isGdprReshowDue(gdprOptions: GdprOptions?, lastTimestamp: Long?): Boolean {
        // Both the reshow period and a stored timestamp are required; if either is null, the elvis
        // returns false.
        val reshowCmpInMonths = gdprOptions?.reshowCmpInMonths ?: return false
        val lastGdprTimestamp = lastTimestamp ?: return false
        val expirationDate = DateTime(lastGdprTimestamp).f(reshowCmpInMonths)
        return DateTime().h(expirationDate) > 0
    }

    override fun isCmpRestrictedToEu(gdprOptions: GdprOptions?, isInEU: Boolean): Boolean {
        return gdprOptions?.displayCmpOnlyToEUUsers == true && !isInEU
    }

    override fun isConsentMissing(): Boolean {
        val lastGdprTimestamp = getLastGdprTimestamp()

        return lastGdprTimestamp == null
    }

    override fun getInitialView(
        gdprOptions: GdprOptions?,
        versionChangeRequiresReshow: Boolean,
        isInEU: Boolean
    ): InitialView {
        val showOnlyInEu = gdprOptions?.displayCmpOnlyToEUUsers ?: false
        val shouldShowByConsentMissing = isConsentMissing()

        // Order matters here. A user outside the EU under EU-only display gets no view even when
        // consent is missing or the version changed, and a version change is the last reason
        // checked.
        return when {
            showOnlyInEu && !isInEU -> {
                InitialView.NONE
            }
            shouldShowByConsentMissing -> {
                logger.log("SHOW_CMP cause: [GDPR] This user has not yet provided consent")
                InitialView.FIRST_LAYER
            }
            isGdprReshowDue(gdprOptions, getLastGdprTimestamp()) -> {
                logger.log("SHOW_CMP cause: [GDPR] The 'Reshow GDPR CMP' option is enabled and the configured time has passed")
                InitialView.FIRST_LAYER
            }
            versionChangeRequiresReshow -> {
                logger.log("SHOW_CMP cause: Settings version has changed")
                InitialView.FIRST_LAYER
            }
            else -> {
                InitialView.NONE
            }
        }
    }
}
