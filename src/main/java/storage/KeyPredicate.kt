/*
 * Adapts a plain Kotlin boolean function to RxJava's Predicate interface for filter calls.
 */
package storage

import io.reactivex.rxjava3.functions.Predicate

internal class KeyPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
