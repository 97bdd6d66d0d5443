/*
 * Holds a previous and a current emission, with getter functions for both.
 */
package rx.extensions

data class CurrentAndPrevious<T>(
    val previousEmission: T,
    val currentEmission: T,
) {
    fun current(): T {
        return currentEmission
    }

    fun previous(): T {
        return previousEmission
    }
}
