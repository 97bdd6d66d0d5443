/*
 * Supplies the server URLs for channel and user attribute requests, built from the SDK base URL,
 * the app key and the current registration details. AttributesManager reaches them through the
 * shared static URL instance.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.MceServerUrl;
import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;

public class AttributesPreferences extends Preferences {


   static class AttributesUrl extends MceServerUrl {
       
       final String getChannelAttributesUrl(Context context){
           String baseUrl = MceServerUrl.getBaseUrl();
           return buildChannelAttributesUrl(baseUrl, context);
       }
       
       /**
        * Passes the segments 3.0, apps, app key, users, user id, channels, channel id and
        * attributes to buildURL in that order. The ids are read on every call, so the URL follows
        * the current registration.
        */
       final String buildChannelAttributesUrl(String baseUrl, Context context){
           RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
           return buildURL(baseUrl, "3.0", "apps", MceSdk.getRegistrationClient().getAppKey(context), "users", rd.getUserId(), "channels", rd.getChannelId(), "attributes");
       }

       final String getUserAttributesUrl(Context context){
           String baseUrl = MceServerUrl.getBaseUrl();
           return buildUserAttributesUrl(baseUrl, context);
       }
       
       /**
        * Same as the channel URL but without the channels and channel id segments, so it ends
        * users, user id, attributes.
        */
       final String buildUserAttributesUrl(String baseUrl, Context context){
           RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
           return buildURL(baseUrl, "3.0", "apps", MceSdk.getRegistrationClient().getAppKey(context), "users", rd.getUserId(), "attributes");
       }

   }
   /**
    * One shared instance; the builder methods keep no state of their own.
    */
   static final AttributesUrl URL = new AttributesUrl();
   
   
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" +
   		"5725E28, 5725S01, 5725I03\n" +
   		"\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
