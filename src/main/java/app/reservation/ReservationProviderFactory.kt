package app.reservation

import vehicle2.VehicleProvider2 as VehicleProvider

import dagger.internal.Factory as e_2

import javax.inject.Provider as a_2

/**
 * Builds a ReservationProvider from a provider of VehicleProvider.
 */
class ReservationProviderFactory(
    private val vehicleProvider: a_2<VehicleProvider>,
) : e_2<ReservationProvider> {
    override fun get(): ReservationProvider {
        // Each call makes a new ReservationProvider with its own shared stream.
        return newInstance(vehicleProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(vehicleProvider: a_2<VehicleProvider>): ReservationProviderFactory {
            return ReservationProviderFactory(vehicleProvider)
        }

        fun newInstance(vehicleProvider: VehicleProvider): ReservationProvider {
            return ReservationProvider(vehicleProvider)
        }
    }
}
