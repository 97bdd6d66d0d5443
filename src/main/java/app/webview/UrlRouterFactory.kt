package app.webview

import app.weblinks.Environment
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class UrlRouterFactory(
    private val environmentProvider: Provider3<Environment>
) : Factory2<UrlRouter> {
    /**
     * Builds a new router per call, with its own relay.
     */
    override fun get(): UrlRouter {
        return createRouter(environmentProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(environmentProvider: Provider3<Environment>) =
            UrlRouterFactory(environmentProvider)

        fun createRouter(environment: Environment) =
            UrlRouter(environment)
    }
}
