package app.weblinks

/**
 * The environments the app can run against; a build runs against the default one. The vehicle
 * SDK's backend is not rebuilt: its address points at this machine.
 */
object EnvironmentConfigs {
    val defaultEnvironment = Environment(name = "production", bmwSdkConfigurationUrl = "http://127.0.0.1:8090/")
}
