package app.weblinks

/**
 * The backend environment that the app talks to, known to COW by its name; the keys its gateways
 * expect are empty unless an environment sets them. The web links are built on its scheme and its
 * website, app CDN and white-label hosts.
 */
data class Environment(
    val name: String,
    val batmanSecret: String = "",
    val consumerKey: String = "",
    val keycloakAndroidSecret: String = "",
    val apiBaseUrl: String,
    val appApiUrl: String,
    val bmwSdkConfigurationUrl: String,
    val scheme: String,
    val websiteHost: String,
    val appCdnHost: String,
    val whiteLabelHost: String,
) {
    /** The website's host, without its port (the 3-D Secure screen's billing pages). */
    fun primaryHost(): String = websiteHost.substringBefore(':')

    /** The white-label website's host, without its port. */
    fun secondaryHost(): String = whiteLabelHost.substringBefore(':')
}
