/*
 * Unchecked wrapper that keeps a failure's cause and reuses its message.
 */
package biometrics

class BiometricsFailureException(cause: Throwable) : RuntimeException(cause.message, cause)
