/*
 * Holds a payment outcome together with the transaction id it belongs to.
 */
package cow.welroNia

data class WelroNiaPaymentResult(
    val result: WelroNiaResult,
    val transactionId: String,
)
