/*
 * Prepares Keycloak form requests. intercept reads the first form field as a refresh JWT, and
 * decodeJwtInstance parses its payload. The authorized party from that payload and the decrypted
 * environment secret form a Basic Authorization header, the device id header is added, and the
 * request proceeds. A non-form body, a token with fewer than two segments, a null parse result or
 * a missing authorized party each throw IllegalStateException.
 */
package communication.client.components.interceptor

import android.util.Base64
import app.info.display.TordaVanNavigation
import dagger.Lazy
import app.weblinks.Environment
import authentication.dto.JwtRefreshPayload
import communication.api.authenticated.DeviceIdProvider
import communication.serialization.internal.moshi
import javax.inject.Singleton
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds Basic authentication, built from the authorized party of the refresh JWT in the form body,
 * and the device id to Keycloak form requests.
 */
@Singleton
class KeycloakInterceptor(
        private val environment: Environment,
        private val deviceIdProvider: Lazy<DeviceIdProvider>,
        private val keysUtil: TordaVanNavigation
) : Interceptor {

    /**
     * Starts from a fresh copy of the current request. addHeader appends, so any existing
     * Authorization or Accept headers stay alongside the new ones.
     */
    private fun Interceptor.Chain.interceptBasicAuth(authuri: String): Request.Builder {
        return request().newBuilder().addHeader(
                "Authorization",
                buildBasicAuthHeader(authuri)
        ).addHeader(
                "Accept",
                "application/json"
        )
    }

    /**
     * The device id provider is a dagger Lazy, so it is only resolved when the first request
     * passes through here.
     */
    private fun Interceptor.Chain.interceptCar2goDeviceId(refreshToken: String): Response {
        return proceed(
                interceptBasicAuth(
                        checkNotNull(
                                decodeJwtInstance(refreshToken).authorizedParty,
                                { "Refresh JWT provided by keycloak had no [azp] object inside the payload." }
                        )
                ).addHeader(
                        "car2go-device-id",
                        deviceIdProvider.get().keycloakDeviceIdentifier
                ).build()
        )
    }

    private fun decodeJwtInstance(token: String): JwtRefreshPayload {
        // Splitting on dots turns header.payload.signature into three parts. dropLastWhile removes
        // trailing empty segments, so a token ending in a dot is not miscounted.
        val parts = Regex("\\.").split(token, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        check(parts.size > 1) { "Corrupted JWT: empty payload" }
        // The second segment is URL-safe Base64 that decodes to UTF-8 JSON, which Moshi then
        // parses.
        val payload = String(Base64.decode(parts[1], Base64.URL_SAFE), Charsets.UTF_8)
        return checkNotNull(moshi.value.adapter(JwtRefreshPayload::class.java).fromJson(payload)) {
            "Could not deserialize jwt"
        }
    }

    /**
     * For party p and secret s this encodes p:s. NO_WRAP keeps line breaks out of the header
     * value.
     */
    private fun buildBasicAuthHeader(authorizedParty: String): String {
        val base64EncodedCredentials = Base64.encodeToString(
                "$authorizedParty:${keysUtil.decrypt(environment.keycloakAndroidSecret)}".toByteArray(),
                Base64.NO_WRAP
        )

        // We have BasicAuth hardcoded here
        return "Basic $base64EncodedCredentials"
    }

    @Suppress("TooGenericExceptionThrown")
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null or non-form body fails here. An empty form would fail at value(0) instead.
        val formBody = checkNotNull(chain.request().body as? FormBody) {
            "KeycloakInterceptor can only support Form requests."
        }
        // The first form field holds the refresh JWT.
        return chain.interceptCar2goDeviceId(formBody.value(0))
    }
}
