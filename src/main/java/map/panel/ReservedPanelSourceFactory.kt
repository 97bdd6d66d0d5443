/*
 * Supplies a ReservedVehicleController for dependency injection through
 * PanelModule.provideReservedPanelSource. Each get() resolves a ReservedVehicleInteractor from the
 * provider and has the module wrap it. Every call therefore yields a new controller over whatever
 * interactor the provider returns.
 */
package map.panel

import app.config.ReservedVehicleController
import dagger.internal.Factory
import dagger.internal.Preconditions
import map.panel.ui.vehicle.reserved.domain.BlinkyPresenter as ReservedVehicleInteractor
import javax.inject.Provider

class ReservedPanelSourceFactory(
    private val module: PanelModule,
    private val provider: Provider<ReservedVehicleInteractor>
) : Factory<ReservedVehicleController> {

    override fun get(): ReservedVehicleController {
        return provideReservedPanelSource(
            module = module,
            interactor = provider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: PanelModule,
            provider: Provider<ReservedVehicleInteractor>
        ): ReservedPanelSourceFactory {
            // Stores the arguments only; the provider is not queried until get() runs.
            return ReservedPanelSourceFactory(
                module = module,
                provider = provider
            )
        }

        fun provideReservedPanelSource(
            module: PanelModule,
            interactor: ReservedVehicleInteractor
        ): ReservedVehicleController {
            // Fails with NullPointerException and this message if the module returns null.
            return Preconditions.checkNotNull(
                module.provideReservedPanelSource(interactor = interactor),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
