package com.prironia.android.alvarix.model

import java.net.URI
import java.net.URISyntaxException

/**
 * Data class defining an environment for the Cow connection.
 */
data class CowEnvironment(
    /**
     * A descriptive name for the environment.
     */
    val environmentName: String,
    /**
     * The prefix to be used in locations of this environment.
     */
    val environmentLocationPrefix: Long,
    /**
     * The SSL Endpoint (where to connect to) of the environment in the format "ssl://host:port"
     */
    val sslEndpointUri: String,
    /**
     * Whether this is a debug environment.
     */
    val isDebug: Boolean,
    /**
     * The app version (as string).
     */
    val appVersion: String,
    /**
     * The initial JWT of the current Cow session, if known.
     */
    val jwtToken: String?,
    /**
     * The initial driver uuid of the current session, if known.
     */
    val driverUuid: String?,
    /**
     * The application language.
     */
    val appLanguage: String
) {
    /**
     * Construction fails fast with IllegalArgumentException, so an instance always holds a
     * non-empty endpoint with an explicit port and the "ssl" scheme.
     */
    init {
        require(sslEndpointUri.isNotEmpty()) { "sslEndpointUri is missing." }
        try {
            val uri = URI(sslEndpointUri)
            require(uri.port != -1) { "Connection port is missing." }
            require(uri.scheme != null && uri.scheme == "ssl") { "Wrong protocol (no ssl)." }
        } catch (e: URISyntaxException) {
            // Parse errors are rethrown as IllegalArgumentException so callers see one exception
            // type for every invalid endpoint.
            throw IllegalArgumentException("Unable to parse endpoint URI: $sslEndpointUri", e)
        }
    }
}
