/*
 * Outcome of adding an account: the account manager's result bundle on success, or Failure.
 */
package authentication.ui

import android.annotation.SuppressLint
import android.os.Bundle

sealed class LoginResult {
    @SuppressLint("MissingDoc")
    data class SuccessfulLoginResult(val bundle: Bundle) : LoginResult()

    @SuppressLint("MissingDoc")
    object Failure : LoginResult()
}
