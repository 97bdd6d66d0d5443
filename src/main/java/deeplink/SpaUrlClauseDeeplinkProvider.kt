/*
 * Factory for SpaUrlClauseDeeplink. Every get() resolves both providers immediately and builds a
 * new deeplink. The companion offers a static create for the providers and createDeeplink for
 * direct construction.
 */
package deeplink

import app.config.VehicleDetailsSource
import javax.inject.Provider
import navigation2.Navigator2

class SpaUrlClauseDeeplinkProvider(
        private val screenFlow: Provider<Navigator2>,
        private val userAccountManager: Provider<VehicleDetailsSource>) : dagger.internal.Factory<SpaUrlClauseDeeplink> {
    override fun get() = createDeeplink(screenFlow.get(), userAccountManager.get())

    companion object Factory {
        // @JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(screenFlow: Provider<Navigator2>, userAccountManager: Provider<VehicleDetailsSource>): SpaUrlClauseDeeplinkProvider = SpaUrlClauseDeeplinkProvider(screenFlow, userAccountManager)

        fun createDeeplink(screenFlow: Navigator2, userAccountManager: VehicleDetailsSource): SpaUrlClauseDeeplink = SpaUrlClauseDeeplink(screenFlow, userAccountManager)
    }
}
