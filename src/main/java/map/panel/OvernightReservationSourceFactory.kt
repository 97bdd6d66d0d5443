/*
 * Supplies a PanelStateSource for dependency injection by delegating to
 * PanelModule.provideOvernightReservationSource. Each get() pulls an ObriVelSource from the
 * provider at that moment and passes it to the module, while create() only stores the module and
 * provider. The module's result is checked before it is returned, so a null from the module fails
 * at once instead of being handed on.
 */
package map.panel

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.obrivel.ObriVelSource
import app.map.state.PanelStateSource
import javax.inject.Provider

/**
 * Builds a PanelStateSource on each get() from the module and a ObriVelSource fetched from
 * the provider at that moment.
 */
class OvernightReservationSourceFactory(
    private val module: PanelModule,
    private val provider: Provider<ObriVelSource>
) : Factory<PanelStateSource> {

    override fun get(): PanelStateSource {
        return provideOvernightReservationSource(
            module = module,
            source = provider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: PanelModule,
            provider: Provider<ObriVelSource>
        ): OvernightReservationSourceFactory {
            return OvernightReservationSourceFactory(
                module = module,
                provider = provider
            )
        }

        fun provideOvernightReservationSource(
            module: PanelModule,
            source: ObriVelSource
        ): PanelStateSource {
            // Throws NullPointerException with this message if the module returns null.
            return Preconditions.checkNotNull(
                module.provideOvernightReservationSource(source = source),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
