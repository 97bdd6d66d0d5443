/*
 * Runs each interceptor inside a real OkHttp client whose last interceptor answers every call
 * itself. No socket is opened, and the request can be read as the other interceptors left it. The
 * checks cover the auth and user agent headers, the rewriting of 204 and 205 answers, and the
 * cache header put on responses.
 */
package communication.client.components.interceptor

import android.os.Build
import android_base.AppIdentifiers
import communication.dependencies.SessionProvider
import io.reactivex.rxjava3.core.Completable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /** Answers every call itself with the given code and body, and keeps the request it saw. */
    private class Server(private val code: Int, private val body: ResponseBody = "".toResponseBody()) : Interceptor {
        /**
         * Each call overwrites this, so a reused server only shows the latest request.
         */
        var request: Request? = null
        override fun intercept(chain: Interceptor.Chain): Response {
            request = chain.request()
            // Always sends a no-store header, so the cache test can see it replaced rather than
            // merged.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .header("Cache-Control", "no-store").body(body).build()
        }
    }

    private fun session(token: String?) = object : SessionProvider {
        // Completes at once and hands back the given token, which may be null.
        override fun observeSession(): Completable = Completable.complete()
        override fun getSessionToken(): String? = token
    }

    /**
     * Builds a new client per call, with the given interceptors in order ahead of the server. The
     * request already carries an okhttp User-Agent, so a duplicate would show.
     */
    private fun call(server: Server, vararg interceptors: Interceptor): Response =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.addInterceptor(server).build()
            .newCall(Request.Builder().url("http://127.0.0.1/customer").header("User-Agent", "okhttp").build())
            .execute()

    @Test
    fun `authenticated calls carry the bearer token and one user agent, and calls without a session carry neither token header`() {
        val identifiers = AppIdentifiers().apply { VERSION_NAME = "5.1.0" }
        val server = Server(200)
        call(server, UserAgentInterceptor(UserAgent(identifiers)), AuthTokenInterceptor(session("abc")))
        val request = server.request!!
        assertEquals("Bearer abc", request.header("Authorization"))
        // Exactly one CSRF header is expected alongside the bearer token.
        assertEquals(1, request.headers("X-CSRFToken").size)
        // One value only, so the interceptor's user agent replaces the one the request came with.
        // Its fields are separated by semicolons: the fixed prefix, Android, the version name, the
        // SDK level, then maker and model.
        assertEquals(
            listOf("mobilityApp;Android;5.1.0;${Build.VERSION.SDK_INT};${Build.MANUFACTURER} ${Build.MODEL}"),
            request.headers("User-Agent")
        )

        call(server, AuthTokenInterceptor(session(null)))
        assertNull(server.request!!.header("Authorization"))
        assertNull(server.request!!.header("X-CSRFToken"))
    }

    @Test
    fun `no-content answers become 200 with a body, other answers pass unchanged`() {
        // A 204 whose body has unknown length (-1) comes back as code 200 with an empty text/plain
        // body.
        val unknownLength = call(Server(204, Buffer().asResponseBody(null, -1)), NoContentInterceptor)
        assertEquals(200, unknownLength.code)
        assertEquals("text/plain", unknownLength.body!!.contentType()!!.let { "${it.type}/${it.subtype}" })
        assertEquals("", unknownLength.body!!.string())
        // A 205 body with content is kept as it is, and only the code changes.
        val known = call(Server(205, "kept".toResponseBody()), NoContentInterceptor)
        assertEquals(200, known.code)
        assertEquals("kept", known.body!!.string())

        assertEquals(404, call(Server(404), NoContentInterceptor).code)
    }

    @Test
    fun `cached answers are marked public for seven days whatever the server sent`() {
        val response = call(Server(200), CacheControlInterceptor)
        // 604800 seconds is 7 × 86400, seven days. The single header left shows that the server's
        // no-store was replaced.
        assertEquals("public, max-age=604800, only-if-cached", response.header("Cache-Control"))
        assertEquals(1, response.headers("Cache-Control").size)
    }
}
