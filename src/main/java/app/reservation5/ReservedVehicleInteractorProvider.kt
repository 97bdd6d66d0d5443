package app.reservation5

import dagger.internal.Factory as Factory2

/**
 * get() creates a new interactor on every call; nothing is cached here.
 */
object ReservedVehicleInteractorProvider : Factory2<ReservedVehicleInteractor> {
    override fun get(): ReservedVehicleInteractor = create()

    @JvmStatic
    fun instance(): ReservedVehicleInteractorProvider = this

    @JvmStatic
    fun create() = ReservedVehicleInteractor()
}
