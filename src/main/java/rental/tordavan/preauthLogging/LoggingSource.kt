/*
 * Names the flow that submitted a preauth audit event: Offers or PreAuth.
 */
package rental.tordavan.preauthLogging

enum class LoggingSource {
    Offers,
    PreAuth
}
