/*
 * Produces a new UrlRouter on each get() from the environment the provider currently supplies, so
 * each router keeps its own relay.
 */
package app.webview

import app.weblinks.Environment
import dagger.internal.Factory
import javax.inject.Provider

class UrlRouterFactory(
    private val environmentProvider: Provider<Environment>
) : Factory<UrlRouter> {
    override fun get(): UrlRouter {
        return createRouter(environmentProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(environmentProvider: Provider<Environment>) =
            UrlRouterFactory(environmentProvider)

        fun createRouter(environment: Environment) =
            UrlRouter(environment)
    }
}
