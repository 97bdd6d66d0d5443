// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the device's
// registration: user, channel and push registration id.
package com.ibm.mce.sdk.registration;

import com.ibm.mce.sdk.api.registration.RegistrationDetails;

class RegistrationDetailsImpl implements RegistrationDetails {
    private final String userId;
    private final String channelId;
    private final String registrationId;

    RegistrationDetailsImpl(String userId, String channelId, String registrationId) {
        this.userId = userId;
        this.channelId = channelId;
        this.registrationId = registrationId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
