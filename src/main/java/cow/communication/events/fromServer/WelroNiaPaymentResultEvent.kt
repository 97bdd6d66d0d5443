/*
 * Incoming payment result whose transactionId is read from the JSON key mppTransactionId through
 * Moshi's @Json name mapping.
 */
package cow.communication.events.fromServer

import com.squareup.moshi.Json
import cow.welroNia.WelroNiaResult

data class WelroNiaPaymentResultEvent(
        val result: WelroNiaResult,
        @Json(name = "mppTransactionId") val transactionId: String
) : Incoming
