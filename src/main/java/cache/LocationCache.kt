package cache

/**
 * Keeps the consent location as the text of a location response: the one the app injects and the
 * last one saved.
 */
interface LocationCache {
    fun getInjectedLocation(): String?
    fun getCachedLocation(): String?
    fun setCachedLocation(location: String)
}
