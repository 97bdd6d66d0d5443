package app.di2

import flags.FlagSource
import app.config.ReadyStateProvider
import inject.Provides

class ProviderModule {

    @Provides
    fun provideFlagSource(flagSource: FlagSource): ReadyStateProvider {
        // Wraps the flag source so consumers depend only on ready state, not on the rest of
        // FlagSource.
        return object : ReadyStateProvider {
            override fun readyState() = flagSource.readyState()
        }
    }
}
