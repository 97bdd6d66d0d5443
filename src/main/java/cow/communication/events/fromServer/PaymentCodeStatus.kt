package cow.communication.events.fromServer

/**
 * Status of a payment code, carried by Q8WelroNiaStatusUpdateEvent.
 */
enum class PaymentCodeStatus {
    USED,
    EXPIRED,
    ANNULLED,
    CREATED;
}
