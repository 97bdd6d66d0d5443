/*
 * Outcomes of a biometric prompt: success carrying the prompt result, an error code with message,
 * or cancellation.
 */
package app.pinauth

import androidx.biometric.BiometricPrompt

sealed class AuthResult : BiometricResult() {
    data class Success(
        val result: BiometricPrompt.AuthenticationResult
    ) : AuthResult()
    data class Error(
        val errorCode: Int,
        val errorMessage: String
    ) : AuthResult()
    object Cancelled : AuthResult()
}
