/*
 * A Dagger factory for ReservationRepository2. Each get() takes a ReactiveStorage from the
 * provider and builds a new repository through newStorage. The factory caches nothing itself.
 */
package reservation2

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class ReservedVehicleStorageProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<ReservationRepository2> {

    override fun get() = newStorage(
        reactiveStorage.get()
    )

    companion object {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ) = ReservedVehicleStorageProvider(
            reactiveStorage
        )

        fun newStorage(
            reactiveStorage: ReactiveStorage
        ) = ReservationRepository2(
            reactiveStorage
        )
    }
}
