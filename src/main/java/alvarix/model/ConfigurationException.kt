package alvarix.model

/**
 * The COW connection could not be configured (environment, keystore or MQTT options).
 */
class ConfigurationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
