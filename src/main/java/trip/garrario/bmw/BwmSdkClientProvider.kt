/*
 * Supplies a BleStateSource by passing a repository, taken from its provider on each get(), to the
 * module's BleConnectionState.
 */
package trip.garrario.bmw

import app.config.BleStateSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import trip.bmw.BmwSdkRepository

class BwmSdkClientProvider(
    private val module: BwmSdkModule,
    private val bmwSdkRepositoryProvider: javax.inject.Provider<BmwSdkRepository>,
) : Factory<BleStateSource> {

    override fun get(): BleStateSource {
        return provideBwmSdk(module, bmwSdkRepositoryProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(
            module: BwmSdkModule, bmwSdkRepositoryProvider: javax.inject.Provider<BmwSdkRepository>,
        ): BwmSdkClientProvider {
            return BwmSdkClientProvider(
                module, bmwSdkRepositoryProvider,
            )
        }

        fun provideBwmSdk(
            module: BwmSdkModule, bmwSdkRepository: BmwSdkRepository,
        ): BleStateSource {
            // If the module returns null, checkNotNull throws a NullPointerException with this
            // message, so a null never reaches the injected consumer.
            return Preconditions.checkNotNull(
                module.BleConnectionState(bmwSdkRepository), "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
