/*
 * Stateless Dagger factory whose get and create each construct a new VehicleRelay.
 */
package app.focus

import dagger.internal.Factory

object VehicleRelayFactory : Factory<VehicleRelay> {

    override fun get(): VehicleRelay = create()

    @JvmStatic
    fun instance(): VehicleRelayFactory = this

    @JvmStatic
    fun create(): VehicleRelay {
        return VehicleRelay()
    }
}
