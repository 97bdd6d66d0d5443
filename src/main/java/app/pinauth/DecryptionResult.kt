/*
 * Decryption outcome: the decrypted text, or a failure message as a value.
 */
package app.pinauth

sealed class DecryptionResult : BiometricResult() {
    data class Success(val decrypted: String) : DecryptionResult()
    data class Failure(val errorMessage: String) : DecryptionResult()
}
