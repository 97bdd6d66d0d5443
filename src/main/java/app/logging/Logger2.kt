package app.logging

/**
 * The consent SDK's logger, which no file declared: written from its implementations
 * (`app.logging4.ConsoleLogger`, `UsercentricsLogger`) and its callers (`consent2.ConsentUpdater`).
 */
interface Logger2 {
    fun debug(message: String, cause: Throwable?)

    fun error(message: String, cause: Throwable?)

    fun warning(message: String, cause: Throwable?)
}
