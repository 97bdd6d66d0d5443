package map.marker.domain

import android.graphics.Bitmap

/**
 * Bitmaps by the address they were loaded from (the build series' pin images).
 */
class BitmapCache {
    private val bitmaps = HashMap<String, Bitmap>()

    operator fun get(url: String): Bitmap? = synchronized(bitmaps) { bitmaps[url] }

    fun put(url: String, bitmap: Bitmap) = synchronized(bitmaps) { bitmaps[url] = bitmap }

    operator fun contains(url: String?): Boolean = synchronized(bitmaps) { url in bitmaps }

    fun merge(other: BitmapCache) {
        val added = synchronized(other.bitmaps) { HashMap(other.bitmaps) }
        synchronized(bitmaps) { bitmaps.putAll(added) }
    }

    /**
     * The given addresses that have no bitmap here yet.
     */
    fun union(urls: Collection<String>): Set<String> = urls.filterNotTo(LinkedHashSet()) { it in this }
}
