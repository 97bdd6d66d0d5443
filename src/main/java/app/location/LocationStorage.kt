/*
 * Declares reading an injected location and reading and writing a cached one.
 */
package app.location

interface LocationStorage {
    fun getInjectedLocation(): String?

    fun getCachedLocation(): String?
    fun setCachedLocation(location: String)
}
