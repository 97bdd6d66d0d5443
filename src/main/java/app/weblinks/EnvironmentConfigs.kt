package app.weblinks

/**
 * The environments the app can run against; a build runs against the default one.
 */
object EnvironmentConfigs {
    val defaultEnvironment = Environment(name = "production")
}
