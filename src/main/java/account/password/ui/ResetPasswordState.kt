/*
 * Three states the dialog renders: in progress, succeeded, or failed.
 */
package account.password.ui

sealed class ResetPasswordState {
    object Loading : ResetPasswordState()

    object Succeeded : ResetPasswordState()

    object Failed : ResetPasswordState()
}
