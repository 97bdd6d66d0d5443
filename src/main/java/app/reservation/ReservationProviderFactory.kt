/*
 * Dagger-style factory that builds a ReservationProvider from a provider of the vehicle source.
 */
package app.reservation

import vehicle2.VehicleProvider2 as VehicleProvider

import dagger.internal.Factory

import javax.inject.Provider

class ReservationProviderFactory(
    private val vehicleProvider: Provider<VehicleProvider>,
) : Factory<ReservationProvider> {
    /**
     * Resolves the vehicle provider on every call and constructs a new ReservationProvider; the
     * factory itself holds no instance.
     */
    override fun get(): ReservationProvider {
        return newInstance(vehicleProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(vehicleProvider: Provider<VehicleProvider>): ReservationProviderFactory {
            return ReservationProviderFactory(vehicleProvider)
        }

        fun newInstance(vehicleProvider: VehicleProvider): ReservationProvider {
            return ReservationProvider(vehicleProvider)
        }
    }
}
