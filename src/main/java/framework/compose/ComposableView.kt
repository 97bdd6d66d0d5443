package framework.compose

/**
 * A Compose-backed view that carries out the actions its presenter emits.
 */
interface ComposableView<in A : Any> {
    fun executeAction(action: A)
}
