package cow.communication.events.fromServer

/** Q8 Specific - update on the payment code status. */
data class Q8WelroNiaStatusUpdateEvent(
    val authPartnerCode: String,
    val paymentCode: String,
    val paymentCodeStatus: PaymentCodeStatus,
) : Incoming
