/*
 * Checks that InMemoryLruImageCache, sized in bytes for exactly two 10×10 ARGB_8888 bitmaps,
 * evicts the least recently used entry when a third is stored.
 */
package com.ibm.mce.sdk.util.media

import android.graphics.Bitmap
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InMemoryLruImageCacheTest {

    @Test
    fun `an image stored past the capacity pushes out the least recently used one`() {
        val image = { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }
        val cache = InMemoryLruImageCache(2 * image().allocationByteCount)

        // The stores run on a daemon thread joined with a 10 second limit, so a third store that
        // blocks fails the assertion instead of hanging the run.
        val store = thread(isDaemon = true) {
            cache.storeImage("a", image())
            cache.storeImage("b", image())
            cache.storeImage("c", image())
        }
        store.join(10_000)

        assertFalse("the third store never returned", store.isAlive)
        // Expected: "a" is evicted, while "b" and "c" stay.
        assertEquals(listOf(false, true, true), listOf("a", "b", "c").map(cache::hasImage))
    }
}
