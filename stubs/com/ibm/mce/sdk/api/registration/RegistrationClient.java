// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the registration of
// this device with the SDK's server.
package com.ibm.mce.sdk.api.registration;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdkConfiguration;

public interface RegistrationClient {
    void start(Context context, MceSdkConfiguration configuration);

    String getAppKey(Context context);

    String getSenderId(Context context);

    RegistrationDetails getRegistrationDetails(Context context);
}
