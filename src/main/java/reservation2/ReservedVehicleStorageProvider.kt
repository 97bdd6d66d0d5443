package reservation2

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

class ReservedVehicleStorageProvider(
    private val reactiveStorage: Provider3<ReactiveStorage>
) : Factory2<ReservationRepository2> {

    /**
     * Every get() builds a new ReservationRepository2 from the storage resolved at that moment.
     */
    override fun get() = newStorage(
        reactiveStorage.get()
    )

    companion object {
        @JvmStatic
        fun create(
            reactiveStorage: Provider3<ReactiveStorage>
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
