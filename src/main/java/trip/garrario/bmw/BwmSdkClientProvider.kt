package trip.garrario.bmw

import app.config.BleStateSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import trip.bmw.BmwSdkRepository

class BwmSdkClientProvider(
    private val module: BwmSdkModule,
    private val it: javax.inject.Provider<BmwSdkRepository>,
) : Factory<BleStateSource> {

    /**
     * The module builds the state source from the repository on each call.
     */
    override fun get(): BleStateSource {
        return provideBwmSdk(module, it.get())
    }

    companion object {

        @JvmStatic
        fun create(
            module: BwmSdkModule, it: javax.inject.Provider<BmwSdkRepository>,
        ): BwmSdkClientProvider {
            return BwmSdkClientProvider(
                module, it,
            )
        }

        fun provideBwmSdk(
            module: BwmSdkModule, it: BmwSdkRepository,
        ): BleStateSource {
            // The module method must not return null; a null fails here at injection time, not
            // later.
            return Preconditions.checkNotNull(
                module.BleConnectionState(it), "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
