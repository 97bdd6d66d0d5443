/*
 * Dagger-style factory that builds a BoundsSource by asking VehicleMapModule for one, using a
 * RentalMapBounds pulled from the injected provider on each call.
 */
package app.rental.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.domain.RentalMapBounds
import ui.contracts.BoundsSource

class MapBoundsSourceProvider (
    private val module: VehicleMapModule,
    private val vehicleProvider: Provider<RentalMapBounds>
    ) : Factory<BoundsSource> {
        override fun get(): BoundsSource {
            // Every call to get requests a fresh RentalMapBounds from the provider and a fresh
            // source from the module, and nothing is cached in this class.
            return MapBoundsSourceProvider.provideMapBoundsSource(module, vehicleProvider.get())
        }

        companion object MapBoundsSourceProviderCompanion {
            fun provideMapBoundsSource(
                module: VehicleMapModule,
                bounds: RentalMapBounds
            ): BoundsSource {

                // The source goes through Preconditions.c with this message, so a null from the module is
                // rejected here.
                return Preconditions.checkNotNull(
                    module.provideMapBoundsSource(bounds),
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }

            @JvmStatic
            fun create(
                module: VehicleMapModule,
                vehicleProvider:
                Provider<RentalMapBounds>
            ): MapBoundsSourceProvider {
                // Only stores the two arguments, and nothing is resolved until get runs.
                return MapBoundsSourceProvider(module, vehicleProvider)
            }
        }
    }
