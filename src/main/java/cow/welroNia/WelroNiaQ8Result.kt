/*
 * Bundles a partner auth code, a payment code and that code's status into one value.
 */
package cow.welroNia

import cow.communication.events.fromServer.PaymentCodeStatus

data class WelroNiaQ8Result(
    val authPartnerCode: String,
    val paymentCode: String,
    val paymentCodeStatus: PaymentCodeStatus,
)
