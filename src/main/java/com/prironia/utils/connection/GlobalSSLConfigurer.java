package com.prironia.utils.connection;

import android.content.Context;

public final class GlobalSSLConfigurer {

    /**
     * Intentionally empty, so the platform HTTPS defaults stay in effect.
     */
    public static void setupHttpsURLConnectionDefaults(final Context context) {
        // DO NOTHING (letting keep defaults)
    }

}
