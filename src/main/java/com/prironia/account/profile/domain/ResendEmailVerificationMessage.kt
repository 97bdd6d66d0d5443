/*
 * Outcome reported for a request to resend the verification email.
 */
package com.prironia.account.profile.domain

enum class ResendEmailVerificationMessage {
  EMAIL_WAS_SENT_SUCCESSFULLY, EMAIL_WAS_NOT_SENT
}
