/*
 * Wraps a cause as an unchecked exception, reusing its message.
 */
package com.prironia.biometrics

class BiometricsFailureException(cause: Throwable): RuntimeException(
    cause.message,
    cause
)
