/*
 * Encryption outcome: the encrypted text, or a failure message as a value.
 */
package app.pinauth

sealed class EncryptionResult : BiometricResult() {
    data class Success(val encrypted: String) : EncryptionResult()
    data class Failure(val errorMessage: String) : EncryptionResult()
}
