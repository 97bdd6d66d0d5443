package app.rental.di

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import rental.domain.RentalMapBounds
import ui.contracts.BoundsSource

class MapBoundsSourceProvider (
    private val module: VehicleMapModule,
    private val vehicleProvider: a_2<RentalMapBounds>
    ) : e_2<BoundsSource> {
        override fun get(): BoundsSource {
            // The bounds are fetched on each call, so every get builds a new source.
            return MapBoundsSourceProvider.provideMapBoundsSource(module, vehicleProvider.get())
        }

        companion object MapBoundsSourceProviderCompanion {
            fun provideMapBoundsSource(
                module: VehicleMapModule,
                bounds: RentalMapBounds
            ): BoundsSource {

                // The source goes through i_2.c with this message, so a null from the module is
                // rejected here.
                return i_2.checkNotNull(
                    module.provideMapBoundsSource(bounds),
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }

            @JvmStatic
            fun create(
                module: VehicleMapModule,
                vehicleProvider:
                a_2<RentalMapBounds>
            ): MapBoundsSourceProvider {
                return MapBoundsSourceProvider(module, vehicleProvider)
            }
        }
    }
