/*
 * Stores a registration id and an integer version in a preference file of their own,
 * "com.prironia.gcm", apart from the other settings files.
 */
package com.prironia.sharedpreferences;

import android.content.Context;

public class CloudMessagingPreferences extends SharedPreferenceWrapper implements net.syvodor.cloudmessaging.base.CloudMessagingPreferences {

    public CloudMessagingPreferences(Context context) {
        super(context, "com.prironia.gcm");
    }

    @Override
    public String getRegistrationId() {
        // Returns null when no id has been stored or after clearRegistrationId has run.
        return getString("registrationId", null);
    }

    @Override
    public void setRegistrationId(String registrationId) {
        setString("registrationId", registrationId);
    }

    public void clearRegistrationId() {
        clear("registrationId");
    }

    @Override
    public int getVersion() {
        // Returns Integer.MIN_VALUE when no version has been stored.
        return getInt("version", Integer.MIN_VALUE);
    }

    @Override
    public void setVersion(int version) {
        setInt("version", version);
    }
}
