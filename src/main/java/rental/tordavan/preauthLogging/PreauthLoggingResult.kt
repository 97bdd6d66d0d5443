/*
 * Skip reasons for PreAuth audits, stored by name in work data.
 */
package rental.tordavan.preauthLogging

enum class PreauthLoggingResult {
    SKIPPED_NO_OFFERS,
    SKIPPED_NO_AMOUNT,
    SKIPPED_ZERO_AMOUNT,
}
