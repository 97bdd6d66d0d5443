/*
 * Results of resending the verification email; NONE marks a cancelled request.
 */
package account.display.domain

enum class ResendEmailVerificationMessage {
    EMAIL_WAS_SENT_SUCCESSFULLY,
    EMAIL_WAS_NOT_SENT,
    NONE
}
