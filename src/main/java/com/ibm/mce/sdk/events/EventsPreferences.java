package com.ibm.mce.sdk.events;

import android.content.Context;

import com.ibm.mce.sdk.MceServerUrl;
import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;

/**
 * Preferences used by the Events package.
 * 
 */
public class EventsPreferences extends Preferences {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor 2015, ${YEAR}.\n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
                                           "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Url used by the Events Package to communicate with
     * the MCE server
     */
    static final EventsUrl URL = new EventsUrl();

    /**
     * MCE Server Url for Events package
     * 
     */
    static class EventsUrl extends MceServerUrl {

        /**
         * Returns the MCE Server Url as a String for Events 
         * 
         * @param context
         *            android context
         * @return URL for Events package
         */
        final String getUrl(Context context){
                // The URL is rebuilt on every call, so it always reflects the current registration
                // ids.
                return createUrl(getBaseUrl(), context);
        }
        
        /**
         * Create the URL used to send events to the Events package
         * 
         * @param urlBase
         *            Base url for MCE Server
         * @param context
         *            android context
         * @return
         *         URL for events package
         */
        final String createUrl(String urlBase, Context context) {
            RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
            // The path is built from the app key, user id and channel id. Null ids are passed
            // through as they are, so callers check registration before using the URL.
            return buildURL(urlBase, "3.0", "apps",MceSdk.getRegistrationClient().getAppKey(context),
                            "events", "users", rd.getUserId(), "channels",
                            rd.getChannelId());
        }
    }

}
