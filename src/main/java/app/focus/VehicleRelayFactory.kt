package app.focus

import dagger.internal.Factory as Factory2

object VehicleRelayFactory : Factory2<VehicleRelay> {

    /**
     * Each call builds a new VehicleRelay; this factory never caches an instance.
     */
    override fun get(): VehicleRelay = create()

    @JvmStatic
    fun instance(): VehicleRelayFactory = this

    @JvmStatic
    fun create(): VehicleRelay {
        return VehicleRelay()
    }
}
