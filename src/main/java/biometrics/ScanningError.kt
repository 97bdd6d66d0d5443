/*
 * Describes a failed biometric scan. Only create marks the error as recoverable,
 * keyInvalidatedError sets only the invalidation flag, and empty leaves every field at its
 * default.
 */
package biometrics

data class ScanningError(
        val errorCode: Int? = null,
        val message: String? = null,
        val recoverable: Boolean = false,
        val keyInvalidated: Boolean = false
) {
    companion object {
        fun keyInvalidatedError(): ScanningError = ScanningError(keyInvalidated = true)

        fun create(errorCode: Int? = null, message: String?): ScanningError =
                ScanningError(errorCode, message, recoverable = true)

        fun empty(): ScanningError = ScanningError()

        fun withMessage(message: String?): ScanningError = ScanningError(message = message)
    }
}
