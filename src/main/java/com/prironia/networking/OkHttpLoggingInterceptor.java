/*
 * Implements s.intercept to write debug lines through LogWrapper, under the tag OkHttp, around a
 * call to chain.a(request). Three values from the request are logged before the call; the elapsed
 * milliseconds and three values from the result are logged after it. The result is returned
 * unchanged.
 */
package com.prironia.networking;

import com.prironia.utils.LogWrapper;
import com.squareup.a.s;
import com.squareup.a.w;
import com.squareup.a.y;

import java.io.IOException;

public class OkHttpLoggingInterceptor implements s {

    private static final String TAG = "OkHttp";

    @Override
    public y intercept(s.a_2 chain) throws IOException {
        w request = chain.a();

        // t1 is read before the four log writes, so the logged milliseconds include their time as
        // well as the call itself.
        long t1 = System.currentTimeMillis();

        LogWrapper.d(TAG, "--> " + request.b());
        LogWrapper.d(TAG, request.f().toString());
        LogWrapper.d(TAG, request.g().toString());
        LogWrapper.d(TAG, "-->");

        y response = chain.a(request);

        long t2 = System.currentTimeMillis();

        LogWrapper.d(TAG, "<-- " + request.b() + " (" + (t2 - t1) + "ms)");
        LogWrapper.d(TAG, response.b() + " - " + response.c());
        LogWrapper.d(TAG, response.e().toString());
        LogWrapper.d(TAG, "<--");

        return response;
    }
}
