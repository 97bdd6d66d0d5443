/*
 * Wraps a nullable value so it can pass through streams, with helpers that map it or run code only
 * when it holds a value.
 */
package rx.model

data class Optional<T>(val value: T?) {

    val isNotEmpty = value != null
    val isEmpty = value == null

    companion object {
        fun <T> empty(): Optional<T> = Optional(null)
    }
}

fun <T, R> Optional<out T>.map(map: (value: T) -> R): Optional<R?> {
    return (this.value?.let(map)).toOptional()
}

fun <T, R> Optional<out T>.ifNotEmpty(mapper: (Optional<out T>) -> R?): R? {
    return if (this.value != null) {
        mapper(this)
    } else null
}

fun <T> T?.toOptional(): Optional<T> = Optional(this)
