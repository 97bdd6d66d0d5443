package app.weblinks

/**
 * The environments the app can run against; a build runs against the default one. The backends
 * (API gateway, app API, the vehicle SDK's backend) and the web pages that the app links to are not
 * rebuilt: their addresses point at this machine.
 */
object EnvironmentConfigs {
    val defaultEnvironment = Environment(
        name = "production",
        apiBaseUrl = "http://127.0.0.1:8090/api/",
        appApiUrl = "http://127.0.0.1:8090/app/",
        bmwSdkConfigurationUrl = "http://127.0.0.1:8090/velbetia/",
        scheme = "http",
        websiteHost = "127.0.0.1:8090",
        appCdnHost = "127.0.0.1:8090",
        whiteLabelHost = "127.0.0.1:8090",
    )
}
