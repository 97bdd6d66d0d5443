/*
 * Holds connection and session settings and rejects at construction any endpoint that is empty,
 * unparsable, without a port or not using the ssl scheme, always with IllegalArgumentException.
 */
package alvarix.model

import java.net.URI
import java.net.URISyntaxException

@Suppress("MemberVisibilityCanPrivate")
data class CowEnvironment(
    val environmentName: String,
    val environmentLocationPrefix: Long,
    val sslEndpointUri: String,
    val isDebug: Boolean,
    val appVersion: String,
    val jwtToken: String?,
    val driverUuid: String?,
    val appLanguage: String
) {

    init {

        if (sslEndpointUri.isEmpty()) throw IllegalArgumentException("sslEndpointUri is missing.")

        // check uri
        try {
            with (URI(sslEndpointUri)) {
                if (port == -1) throw IllegalArgumentException("Connection port is missing.")
                if ((scheme == null || scheme != "ssl")) throw IllegalArgumentException("Wrong protocol (no ssl).")
            }
        } catch (e: URISyntaxException) {
            throw IllegalArgumentException("Unable to parse endpoint URI: $sslEndpointUri", e)
        }
    }
}
