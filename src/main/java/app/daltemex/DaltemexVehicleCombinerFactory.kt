/*
 * Dagger-style factory that builds DaltemexVehicleCombiner from providers of its two dependencies,
 * either through get() or through the static helpers.
 */
package app.daltemex

import dagger.internal.Factory
import javax.inject.Provider
import vehicle2.VehicleProvider2 as VehicleProvider

class DaltemexVehicleCombinerFactory(
    private val emptyDaltemexProvider: @JvmSuppressWildcards Provider<EmptyDaltemexProvider>,
    private val vehicleProvider: @JvmSuppressWildcards Provider<VehicleProvider>
) : Factory<DaltemexVehicleCombiner> {
    companion object Creator {
        @JvmStatic
        fun create(
            emptyDaltemexProvider: @JvmSuppressWildcards Provider<EmptyDaltemexProvider>,
            vehicleProvider: @JvmSuppressWildcards Provider<VehicleProvider>
        ) = DaltemexVehicleCombinerFactory(emptyDaltemexProvider, vehicleProvider)

        /**
         * Builds the combiner straight from already resolved dependencies, bypassing the
         * providers.
         */
        fun createInstance(
            emptyDaltemexProvider: @JvmSuppressWildcards EmptyDaltemexProvider,
            vehicleProvider: @JvmSuppressWildcards VehicleProvider
        ) = DaltemexVehicleCombiner(emptyDaltemexProvider, vehicleProvider)
    }
    /**
     * Resolves both providers on every call and constructs a new combiner each time; this factory
     * keeps no instance of its own.
     */
    override fun get() = createInstance(emptyDaltemexProvider.get(), vehicleProvider.get())
}
