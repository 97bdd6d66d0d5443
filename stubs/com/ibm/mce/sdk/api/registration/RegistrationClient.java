// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the registration of this device, read from the
// SDK's preferences (the server that assigns it is not rebuilt).
package com.ibm.mce.sdk.api.registration;

import android.content.Context;

import com.ibm.mce.sdk.registration.RegistrationStore;

public class RegistrationClient {
    public RegistrationDetails getRegistrationDetails(final Context context) {
        return new RegistrationDetails() {
            @Override
            public String getChannelId() {
                return RegistrationStore.getChannelId(context);
            }

            @Override
            public String getUserId() {
                return RegistrationStore.getUserId(context);
            }
        };
    }
}
