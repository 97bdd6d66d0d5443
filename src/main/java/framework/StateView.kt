/*
 * Receives state to render. Because S is contravariant, a view of a supertype can accept a
 * subtype's states.
 */
package framework

interface StateView<in S> {
    fun updateState(state: S)
}
