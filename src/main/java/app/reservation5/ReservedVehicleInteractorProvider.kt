/*
 * Dagger factory that builds a new interactor on every get call, so it shares no instance by
 * itself.
 */
package app.reservation5

import dagger.internal.Factory

object ReservedVehicleInteractorProvider : Factory<ReservedVehicleInteractor> {
    override fun get(): ReservedVehicleInteractor = create()

    @JvmStatic
    fun instance(): ReservedVehicleInteractorProvider = this

    @JvmStatic
    fun create() = ReservedVehicleInteractor()
}
