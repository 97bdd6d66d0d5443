package account.password.ui

import android.util.Patterns

/**
 * What the password reset accepts: an email address or a phone number.
 */
object PasswordValidator {
    fun isValid(emailOrPhone: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches() || Patterns.PHONE.matcher(emailOrPhone).matches()
}
