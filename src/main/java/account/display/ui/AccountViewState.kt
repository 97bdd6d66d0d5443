/*
 * Models the account screen as either logged in, carrying its AccountData, or logged out.
 */
package account.display.ui

import account.display.AccountData

sealed class AccountViewState {

  class LoggedInState(val accountData: AccountData) : AccountViewState() {

    override fun toString(): String = "LoggedInState(accountData=$accountData)"

    /**
     * Equality and hash both depend only on accountData, so two states with equal data count as
     * the same, as a data class would.
     */
    override fun hashCode(): Int = accountData.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoggedInState) return false

      if (accountData != other.accountData) return false

      return true
    }

    enum class ClickEvent {
      EDIT_ACCOUNT,
      UPLOAD_DL,
      REQUEST_PIN,
      DELETE_ACCOUNT,
      LOGOUT,
      OUTSTANDING_BALANCE,
      CALL_US,
      PIN_LOCKED,
      NO_PAYMENT,
      CHECK_MAIL,
      RESEND_EMAIL,
      REVALIDATION_VALIDATE_NOW,
      VALIDATION_VALIDATE_NOW,
      DISMISS_DIALOG
    }
  }

  /**
   * A single shared instance, so it compares by identity.
   */
  object LoggedOutState : AccountViewState()
}
