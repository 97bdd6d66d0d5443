/*
 * Sealed result that holds either a success value or a failure of a Throwable subtype, so a when
 * over it can cover both cases.
 */
package com.prironia.rx.model

/**
 * Simple for has-singular-value-or-error use case
 */
sealed class Result<T, E : Throwable> {
    data class Success<T, E : Throwable>(val value: T) : Result<T, E>()
    data class Failure<T, E : Throwable>(val exception: E) : Result<T, E>()
}
