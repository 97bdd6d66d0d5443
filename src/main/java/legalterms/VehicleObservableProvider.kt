package legalterms

import app.config.VehicleObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.domain.VehicleSelectionHolder

/**
 * Factory building a new VehicleObserver around a freshly resolved VehicleSelectionHolder each
 * time get() runs.
 */
class VehicleObservableProvider(module: ReservationTermsModule, it: Provider<VehicleSelectionHolder>) : Factory<VehicleObserver> {

    private val module = module
    private val holderProvider = it

    override fun get(): VehicleObserver {
        return provideObserver(module, holderProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReservationTermsModule, it: Provider<VehicleSelectionHolder>)
                = VehicleObservableProvider(module, it)

        /**
         * Rejects a null result from the module with this message.
         */
        fun provideObserver(module: ReservationTermsModule, it: VehicleSelectionHolder): VehicleObserver =
                Preconditions.checkNotNull(module.provideObserver(it),
                        "Cannot return null from a non-@Nullable @Provides method")
    }
}
