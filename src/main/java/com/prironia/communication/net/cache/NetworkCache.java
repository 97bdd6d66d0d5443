/*
 * Contract for a response cache: look up by request, store a response, and clear everything.
 */
package com.prironia.communication.net.cache;

import com.squareup.a.w;
import com.squareup.a.y;

import java.io.IOException;

public interface NetworkCache {

    y get(w request);

    y put(y response) throws IOException;

    void evictAll();
}
