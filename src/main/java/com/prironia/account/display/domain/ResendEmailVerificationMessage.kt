/*
 * Result of a resend-verification-email request, as emitted by sendEmailResult.
 */
package com.prironia.account.display.domain

enum class ResendEmailVerificationMessage {
    EMAIL_WAS_SENT_SUCCESSFULLY,
    EMAIL_WAS_NOT_SENT
}
