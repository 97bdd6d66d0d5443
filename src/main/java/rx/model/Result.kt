/*
 * Models an outcome as either a success value or a failure carrying a Throwable.
 */
package rx.model

sealed class Result<out T, out E : Throwable> {

    data class Success<out T, out E : Throwable>(val value: T) : Result<T, E>()

    data class Failure<out T, out E : Throwable>(val exception: E) : Result<T, E>()
}
