// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the device's
// registration with the SDK's server.
package com.ibm.mce.sdk.api.registration;

public interface RegistrationDetails {
    String getChannelId();

    String getUserId();
}
