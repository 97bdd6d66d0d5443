/*
 * Supplies the GarraRioStateStreamProvider built by GarraRioFlowModule.provideFlow through
 * Dagger's Factory interface. Each get call resolves the UserInGarraRioFlowProvider from its
 * Provider and hands it to the static provideFlow, which rejects a null module result.
 */
package trip.garrario

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.vehicle.GarraRioInteractor as GarraRioStateStreamProvider

class GarraRioFlowFactory(
    private val module: GarraRioFlowModule,
    private val userInGarraRioFlowProviderProvider: Provider<UserInGarraRioFlowProvider>
) : Factory<GarraRioStateStreamProvider> {
    override fun get(): GarraRioStateStreamProvider {
        return provideFlow(module = module, userInGarraRioFlowProvider = userInGarraRioFlowProviderProvider.get())
    }

    companion object {
        fun provideFlow(
            module: GarraRioFlowModule, userInGarraRioFlowProvider: UserInGarraRioFlowProvider
        ): GarraRioStateStreamProvider {
            // checkNotNull throws with this message if the module returns null, so callers of get
            // or provideFlow never receive null.
            return Preconditions.checkNotNull(
                module.provideFlow(userInGarraRioFlowProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: GarraRioFlowModule, userInGarraRioFlowProviderProvider: Provider<UserInGarraRioFlowProvider>
        ): GarraRioFlowFactory {
            // Only stores the provider; nothing is resolved until get runs.
            return GarraRioFlowFactory(module, userInGarraRioFlowProviderProvider)
        }
    }
}
