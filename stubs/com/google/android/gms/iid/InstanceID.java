// Stand-in for Google's instance ID client (play-services-iid, not served). Google's instance ID
// server is not rebuilt: a token request fails as the network call it is.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;

public class InstanceID {

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
