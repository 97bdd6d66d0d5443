/*
 * Dagger-style factory for a ReadyStateProvider. Each get call pulls a fresh FlagSource from its
 * Provider and passes it through ProviderModule.
 */
package app.di2

import app.config.FlagSource
import app.config.ReadyStateProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class FlagSourceFactory(
    private val module: ProviderModule,
    private val source: Provider<FlagSource>,
) : Factory<ReadyStateProvider?> {
    override fun get(): ReadyStateProvider = provideFlagSource(module, source.get())

    companion object {
        @JvmStatic
        fun create(module: ProviderModule, source: Provider<FlagSource>): FlagSourceFactory = FlagSourceFactory(module, source)

        // If the module returns null this throws with the given message, so get never returns null
        // even though the Factory type is nullable.
        fun provideFlagSource(module: ProviderModule, flagSource: FlagSource): ReadyStateProvider = Preconditions.checkNotNull(module.provideFlagSource(flagSource), "Cannot return null from a non-@Nullable @Provides method")
    }
}
