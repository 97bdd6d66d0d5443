package app.weblinks

/**
 * The backend environment that the app talks to, known to COW by its name; the keys its gateways
 * expect are empty unless an environment sets them.
 */
data class Environment(
    val name: String,
    val batmanSecret: String = "",
    val consumerKey: String = "",
    val keycloakAndroidSecret: String = "",
    val apiBaseUrl: String,
    val appApiUrl: String,
    val bmwSdkConfigurationUrl: String,
)

typealias Environment2 = Environment
