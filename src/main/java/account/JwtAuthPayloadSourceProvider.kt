/*
 * A Dagger factory for JwtAuthPayloadSource. Each call to get resolves the token provider from its
 * Provider and builds a new source around it.
 */
package account

import app.webview.login.AuthTokenProvider

class JwtAuthPayloadSourceProvider(
    private val authentication: javax.inject.Provider<AuthTokenProvider>
) : dagger.internal.Factory<JwtAuthPayloadSource> {
    /**
     * Builds a new instance on every call, resolving the Provider each time.
     */
    override fun get(): JwtAuthPayloadSource = provide(authentication.get())

    companion object {
        @JvmStatic
        fun newInstance(authentication: javax.inject.Provider<AuthTokenProvider>): JwtAuthPayloadSourceProvider =
            JwtAuthPayloadSourceProvider(authentication)

        // Builds the source from a token provider that has already been resolved.
        fun provide(authentication: AuthTokenProvider): JwtAuthPayloadSource =
            JwtAuthPayloadSource(authentication)
    }
}
