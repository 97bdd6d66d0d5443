/*
 * Function from P to R that also answers test for a given input.
 */
package app.storage2

interface CacheTestFunction<P, R> : (P) -> R {
    fun test(input: P): Boolean
}
