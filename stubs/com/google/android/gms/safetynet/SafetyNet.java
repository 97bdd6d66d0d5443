// Stand-in for Google Play services' SafetyNet (play-services-safetynet, not served): Google's
// attestation service is not rebuilt, so every attestation request fails as not connected.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
