package app.logging

/**
 * The consent part's logger: debug, warning and error lines with an optional cause
 * (`app/logging4/ConsoleLogger` prints them); [log] is a debug line.
 */
interface Logger2 {
    fun debug(message: String, cause: Throwable? = null)

    fun warning(message: String, cause: Throwable? = null)

    fun error(message: String, cause: Throwable? = null)

    fun log(message: String) = debug(message)
}
