package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.Window
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure

/**
 * The vehicle state read from the SDK's protobuf: set through its setters, unset fields stay null.
 */
class WindowImpl : Window {
    private var state: Window.State? = null
    private var type: Window.Type? = null
    private var opening: Measure? = null

    fun setState(value: Window.State?) { state = value }
    fun setType(value: Window.Type?) { type = value }
    fun setOpening(value: Measure?) { opening = value }

    override fun getState(): Window.State? = state
    override fun getType(): Window.Type? = type
    override fun getOpening(): Measure? = opening
}
