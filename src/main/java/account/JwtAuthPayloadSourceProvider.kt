package account

import app.webview.login.AuthTokenProvider

/**
 * Creates a new payload source on every get, so each one has its own shared stream.
 */
class JwtAuthPayloadSourceProvider(
    private val authentication: qa.a_2<AuthTokenProvider>
) : h7.e_2<JwtAuthPayloadSource> {
    override fun get(): JwtAuthPayloadSource = provide(authentication.get())

    companion object {
        @JvmStatic
        fun newInstance(authentication: qa.a_2<AuthTokenProvider>): JwtAuthPayloadSourceProvider =
            JwtAuthPayloadSourceProvider(authentication)

        fun provide(authentication: AuthTokenProvider): JwtAuthPayloadSource =
            JwtAuthPayloadSource(authentication)
    }
}
