/*
 * Declares a map view that starts, binds a StateView of EngineState2, and stops.
 */
package app.overlay2

import framework.StateView
import app.vehicle.unlock.EngineState2

interface MapView2 {

    fun start()

    fun attachView(view: StateView<in EngineState2>)

    fun onStop()
}
