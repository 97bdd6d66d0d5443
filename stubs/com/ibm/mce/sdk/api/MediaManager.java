// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's image
// loading: one shared cache (in memory).
package com.ibm.mce.sdk.api;

import android.graphics.Bitmap;

import com.ibm.mce.sdk.util.media.InMemoryLruImageCache;
import com.ibm.mce.sdk.util.media.MediaCache;

public final class MediaManager {
    private static final MediaCache IMAGE_CACHE = new MediaCache();

    static {
        IMAGE_CACHE.addCacheLevel(new InMemoryLruImageCache(20));
    }

    private MediaManager() {
    }

    public interface OnImageLoadTask {
        void imageLoaded(String url, Bitmap bitmap);

        void imageLoadFailed(String url);
    }

    public static MediaCache getImageCache() {
        return IMAGE_CACHE;
    }
}
