/*
 * fail() always throws IllegalStateException with the given message, or its default.
 */
package app.support

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<() -> Any, Any>()

fun fail(message: String = "should not be called"): Nothing {
    throw IllegalStateException(message.toString())
}
