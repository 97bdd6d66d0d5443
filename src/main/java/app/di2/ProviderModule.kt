/*
 * Supplies a ReadyStateProvider whose readyState forwards to the given FlagSource's observe on
 * every call.
 */
package app.di2

import app.config.FlagSource
import app.config.ReadyStateProvider
import dagger.Provides

class ProviderModule {

    @Provides
    fun provideFlagSource(flagSource: FlagSource): ReadyStateProvider {
        return object : ReadyStateProvider {
            override fun readyState() = flagSource.observe()
        }
    }
}
