// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): one level of the
// image cache.
package com.ibm.mce.sdk.util.media;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap getImage(String url);

    boolean hasImage(String url);

    boolean isPersistent();

    boolean storeImage(String url, Bitmap bitmap);
}
