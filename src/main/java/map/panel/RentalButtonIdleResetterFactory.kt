/*
 * Supplies a RentalStateReset for dependency injection through
 * PanelModule.provideRentalButtonIdleResetter. get() fetches the RentalButtonAnimationInteractor
 * from the provider on every call, and the module wraps it in a new resetter. create() merely
 * stores the module and provider.
 */
package map.panel

import dagger.internal.Factory
import dagger.internal.Preconditions
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import javax.inject.Provider
import app.vehicle.RentalStateReset

class RentalButtonIdleResetterFactory(
    private val module: PanelModule,
    private val provider: Provider<RentalButtonAnimationInteractor>
) : Factory<RentalStateReset> {

    /**
     * Nothing is cached here, so two get() calls return two separate resetter objects.
     */
    override fun get(): RentalStateReset {
        return provideRentalButtonIdleResetter(
            module = module,
            interactor = provider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: PanelModule,
            provider: Provider<RentalButtonAnimationInteractor>
        ): RentalButtonIdleResetterFactory {
            return RentalButtonIdleResetterFactory(
                module = module,
                provider = provider
            )
        }

        fun provideRentalButtonIdleResetter(
            module: PanelModule,
            interactor: RentalButtonAnimationInteractor
        ): RentalStateReset {
            // A null from the module raises NullPointerException with this message instead of
            // being returned.
            return Preconditions.checkNotNull(
                module.provideRentalButtonIdleResetter(interactor = interactor),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
