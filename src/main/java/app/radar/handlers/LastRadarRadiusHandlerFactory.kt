/*
 * Builds LastRadarRadiusHandler for dependency injection. create wraps a preferences provider in
 * this factory, get resolves that provider and passes the result to newInstance, and newInstance
 * calls the constructor directly.
 */
package app.radar.handlers

import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

/** Injection factory for [LastRadarRadiusHandler]. */
class LastRadarRadiusHandlerFactory(
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
) : Factory<LastRadarRadiusHandler> {

    /**
     * Each call resolves the provider again and builds a fresh handler.
     */
    override fun get(): LastRadarRadiusHandler = newInstance(sharedPreferenceWrapper.get())

    companion object {
        @JvmStatic
        fun create(
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
        ): LastRadarRadiusHandlerFactory = LastRadarRadiusHandlerFactory(sharedPreferenceWrapper)

        // Skips the provider, for callers that already hold the preferences wrapper.
        fun newInstance(
            sharedPreferenceWrapper: SharedPreferenceWrapper,
        ): LastRadarRadiusHandler = LastRadarRadiusHandler(sharedPreferenceWrapper)
    }
}
