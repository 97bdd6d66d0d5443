/*
 * Factory whose get() builds a fresh FlowState on every call; create() returns this object.
 */
package welroNia.shell.domain

object FlowStateProvider : dagger.internal.Factory<FlowState> {
    override fun get(): FlowState {
        return createState()
    }

    @JvmStatic
    fun create(): FlowStateProvider = this

    @JvmStatic
    fun createState() = FlowState()
}
