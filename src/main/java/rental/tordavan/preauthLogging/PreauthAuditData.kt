/*
 * Holds one preauth audit event for the audit sender. The VIN serves as the label, and every other
 * value travels as a string tag. The tag map is built at construction with five fixed keys. The
 * init block then adds the result and the event date only when they are non-null.
 */
package rental.tordavan.preauthLogging

import audit.AuditData
import cow.util.audit.AuditLevel

data class PreauthAuditData(
    override val level: AuditLevel,
    private val vin: String,
    private val loggingSource: String,
    private val preauthOffersErrorType: String,
    private val selectedPaymentProfileId: Long?,
    private val offerId: String?,
    private val preauthAmount: String?,
    private val preauthResult: String?,
    private val preauthLoggingEventDate: String?
) : AuditData() {

    override val name: String = "preauthLoggingData"

    override val label: String
        get() = vin

    override val tags: Map<String, String>
        get() {
            return extras
        }

    /**
     * Nullable values pass through toString, so a missing amount, offer id or profile id becomes
     * the text "null" instead of dropping the key.
     */
    private val extras: MutableMap<String, String> = mutableMapOf(
        "preauthOffersState" to preauthOffersErrorType,
        "preAuthLoggingSource" to loggingSource,
        "preAuthAmount" to preauthAmount.toString(),
        "preAuthOfferId" to offerId.toString(),
        "preAuthSelectedPaymentProfileId" to selectedPaymentProfileId.toString()
    )

    /**
     * This block must stay below extras, because initializers run in declaration order; placed
     * above the property it would write into a map that is not yet initialized.
     */
    init {
        if (preauthResult != null) {
            extras["preauthResult"] = preauthResult
        }
        if (preauthLoggingEventDate != null) {
            extras["preAuthLoggingEventDate"] = preauthLoggingEventDate
        }
    }

    private companion object
}
