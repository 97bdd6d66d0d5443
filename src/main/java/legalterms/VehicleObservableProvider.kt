/*
 * Factory for VehicleObserver: create stores ReservationTermsModule and a VehicleSelectionHolder
 * provider, and each get takes a holder and hands it to provideObserver. That method calls the
 * module's provideObserver and, through Preconditions.checkNotNull, throws with the given message
 * if the result is null.
 */
package legalterms

import app.config.VehicleObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.domain.VehicleSelectionHolder

class VehicleObservableProvider(module: ReservationTermsModule, vehicleSelectionHolderProvider: Provider<VehicleSelectionHolder>) : Factory<VehicleObserver> {

    private val module = module
    private val holderProvider = vehicleSelectionHolderProvider

    /**
     * A new observer object is built on every call around whichever holder the provider returns.
     */
    override fun get(): VehicleObserver {
        return provideObserver(module, holderProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReservationTermsModule, vehicleSelectionHolderProvider: Provider<VehicleSelectionHolder>)
                = VehicleObservableProvider(module, vehicleSelectionHolderProvider)

        fun provideObserver(module: ReservationTermsModule, vehicleSelectionHolder: VehicleSelectionHolder): VehicleObserver =
                Preconditions.checkNotNull(module.provideObserver(vehicleSelectionHolder),
                        "Cannot return null from a non-@Nullable @Provides method")
    }
}
