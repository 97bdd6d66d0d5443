/*
 * Sends attribute set and delete requests for the registered user or channel to the server, after
 * passing each payload through StoredAttributeDatabase's filters. Each request checks that the
 * device has a channel id and a user id, takes the channel or user URL from
 * AttributesPreferences.URL, and counts only HTTP 202 as success. After a success it mirrors the
 * change in the local stored-attribute database and can broadcast a feedback Bundle describing the
 * operation. The map-based overloads read their flags and payload from the extras keys defined in
 * AttributesQueueConsumer, and turn IOExceptions into failed OperationResults.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;
import android.os.Bundle;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.HttpHelper;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributesManager {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    
    private final static String TAG = "AttributesManager";
    
    /**
     * Wraps the operation Bundle in an ATTRIBUTES_OPERATION feedback broadcast through
     * DeliveryChannel, with null as the last argument.
     */
    private static void broadcastAttributesOperationEvent(final Context context, final Bundle operation) {
        DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.ATTRIBUTES_OPERATION, operation, null);
    }

    /**
     * Delete the specified attributes for the user/channel.
     * @param context The application context.
     * @param attributesFields The delete URL request fields.
     * @return The operation result.
     */
    public static OperationResult deleteAttributes(Context context, Map<String,String> attributesFields) {
        // The channel flag is taken from whether the key is present, not from its value. The keys
        // entry is the JSON text built by AttributesQueueConsumer, and reportToApps is always true
        // on this path.
        try {
            return deleteAttributes(context, 
                                    attributesFields.containsKey(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY),
                                    attributesFields.get(AttributesQueueConsumer.ATTRIBUTE_KEYS_EXTRAS_KEY),
                                    true);
        }
        catch(MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it has to be caught first.
            // Both catches return a failed result that carries the exception and no response.
            Logger.e(TAG,"Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        }
        catch(IOException e) {
            Logger.e(TAG,"Error while updating attributes with MCE", e);
            return new OperationResult(false, null, e);
        }
    }
    
    /**
     * Requires both a channel id and a user id. Without them it returns a failure with no response
     * and no exception, and sends nothing.
     */
    public static OperationResult deleteAttributes(Context context, boolean isChannelAttributes, String jsonAttributeKeys, boolean reportToApps) throws IOException {
        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        if ( rd.getChannelId() == null || rd.getUserId() == null ) {
            Logger.i(TAG, "Device not registered - not deleting attributes");
            return new OperationResult(false, null, null);
        }
     // Filter attributes
        jsonAttributeKeys = StoredAttributeDatabase.filterAttributesKeysData(context, jsonAttributeKeys);
        // A null from the filter means nothing is left to delete, so success is reported without
        // any request. Here the filter runs only after the registration check.
        if (jsonAttributeKeys == null) {
        	return new OperationResult(true, null, null);
        }
        String urlAddress;
        if( isChannelAttributes ) {
            urlAddress = AttributesPreferences.URL.getChannelAttributesUrl(context);
        }
        else {
            urlAddress = AttributesPreferences.URL.getUserAttributesUrl(context) ;
        }
        Logger.d(TAG,"Delete attributes will be sent to the server with isChannel = " + isChannelAttributes);
        // Send attributes
        HttpHelper.Response result = HttpHelper.deleteJson(urlAddress, jsonAttributeKeys);
        // Only 202 counts as success. A null response or any other code, 200 included, returns a
        // failure with the response attached.
        if( result!=null && result.getHttpResponseCode()==202 ) {
            Logger.d(TAG,"Delete attributes was successfully sent to the server: "+result.getHttpResponseCode());
            try {
                // Remove the keys from the db
                StoredAttributeDatabase.Helper db = StoredAttributeDatabase.getHelper(context);
                // The payload is parsed again to get its keys array, and those keys leave the
                // local store only after the server accepted the delete. A JSON error here is
                // swallowed, so the call still reports success.
                JSONObject jsonResponse = new JSONObject(jsonAttributeKeys);
                JSONArray jsonAttributes = jsonResponse.getJSONArray("keys");
                db.deleteAttribute(jsonAttributes);
                Logger.d(TAG, "Stored attributes state: " + db.getAllStoredAttributes());
            } catch (JSONException e) {
                // Hopefully never happens.
            }
            try {
                // The broadcast comes after the local delete. A parse failure while building the
                // Bundle is only logged and does not change the successful result.
                if (reportToApps)
                    broadcastAttributesOperationEvent(context, generateDeleteAttributeOperationBundle(jsonAttributeKeys));
            }
            catch(JSONException e) {
                Logger.e(TAG,"Failed to broadcast set attributes operation", e);
            }
            return new OperationResult(true, result, null);
        }
        else {
            return new OperationResult(false, result, null);
        }
    }

    /**
     * Builds the delete feedback Bundle from the operation type deleteAttributes and the keys
     * array re-serialized as text. Example: {"keys":["a","b"]} gives ATTRIBUTE_KEYS ["a","b"].
     * Throws JSONException if there is no keys array.
     */
    private static Bundle generateDeleteAttributeOperationBundle(String jsonAttributeKeys) throws JSONException {
        JSONObject jsonResponse = new JSONObject(jsonAttributeKeys);
        JSONArray jsonAttributeKeysObject = jsonResponse.getJSONArray("keys");
        
        Bundle operationDetails = new Bundle();
        operationDetails.putString("com.ibm.mce.sdk.OPERATION_TYPE", AttributesOperation.Type.deleteAttributes.name());
        operationDetails.putString("com.ibm.mce.sdk.ATTRIBUTE_KEYS", jsonAttributeKeysObject.toString());
        return operationDetails;
    }

    /**
     * Same shape as the delete Bundle, but with type updateAttributes and the payload's attributes
     * array. This holds for PUT sends as well as POST sends.
     */
    private static Bundle generateSetAttributeOperationBundle(String jsonAttributes) throws JSONException {
        JSONObject jsonResponse = new JSONObject(jsonAttributes);
        JSONArray jsonAttributesObject = jsonResponse.getJSONArray("attributes");
        
        Bundle operationDetails = new Bundle();
        operationDetails.putString("com.ibm.mce.sdk.OPERATION_TYPE", AttributesOperation.Type.updateAttributes.name());
        operationDetails.putString("com.ibm.mce.sdk.ATTRIBUTES", jsonAttributesObject.toString());
        return operationDetails;
    }

    /**
     * Set the specified attributes. The attributes are sent with PUT unless
     * isUpdate is set, in which case they are sent with POST.
     *
     * @param context             The application context.
     * @param isChannelAttributes Whether the attributes belong to the channel rather than the user.
     * @param isUpdate            Whether the attributes update the existing ones.
     * @param jsonPayload         The JSON payload to send in the request.
     * @param reportToApps        Whether to broadcast the operation on success.
     * @return                    The operation result.
     */
    public static OperationResult setAttributes(Context context, boolean isChannelAttributes, boolean isUpdate, String jsonPayload, boolean reportToApps) throws IOException {
    	// Filter attributes
    	jsonPayload = StoredAttributeDatabase.filterAttributesData(context, jsonPayload);
    	// Unlike deleteAttributes, filtering runs before the registration check. A payload
    	// filtered to null therefore returns success even on an unregistered device.
    	if (jsonPayload == null) {
    		return new OperationResult(true, null, null);
    	}
        // Update can only be called if the device has been registered
        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        String urlAddress;
        if( rd.getChannelId() == null || rd.getUserId() == null ) {
            Logger.i(TAG, "Device not registered - not sending attributes");
            return new OperationResult(false, null, null);
        }
        if( isChannelAttributes ) {
            urlAddress = AttributesPreferences.URL.getChannelAttributesUrl(context);
        }
        else {
            urlAddress = AttributesPreferences.URL.getUserAttributesUrl(context) ;
        }
        HttpHelper.Response result = null;
        // When isUpdate is false the payload goes by PUT through sendJson; when true it goes by
        // POST through postJson. Both use the same URL.
        if (!isUpdate)
        	result = HttpHelper.sendJson(urlAddress, "PUT", jsonPayload);
        else
        	result = HttpHelper.postJson(urlAddress, jsonPayload);
        if( result!=null && result.getHttpResponseCode()==202 ) {
            Logger.d(TAG,"Set attributes was successfully sent to the server: "+result.getHttpResponseCode());
            // On success the broadcast runs before the attributes are stored locally. A JSON
            // failure in either step is logged but does not turn the result into a failure.
            if (reportToApps) {
	            try {
	                broadcastAttributesOperationEvent(context, generateSetAttributeOperationBundle(jsonPayload));
	            }
	            catch(JSONException e) {
	                Logger.e(TAG,"Failed to broadcast set attributes operation", e);
	            }
            }
            try {
                // Store the attributes
                StoredAttributeDatabase.Helper db = StoredAttributeDatabase.getHelper(context);
                JSONObject jsonResponse = new JSONObject(jsonPayload);
                JSONArray jsonAttributes = jsonResponse.getJSONArray("attributes");
				// Stores the sent attributes array only after the server returned 202, so a
				// rejected request leaves the local store unchanged.
				db.storeAttributes(jsonAttributes );
                Logger.d(TAG, "Stored attributes state: " + db.getAllStoredAttributes());
            } catch (JSONException e) {
                Logger.e(TAG, "Failed to store attributes: " + jsonPayload, e);
            }
            return new OperationResult(true, result, null);
        }
        else {
            return new OperationResult(false, result, null);
        }
    }
    
    /**
     * Send attributes directly to the service - no calls to the queue.
     * @param context The application context.
     * @param fields The set attributes request fields.
     * @return The operation result.
     */
    public OperationResult setAttributes(Context context, Map<String,String> fields) {
        // Instance overload that sends directly. Both flags come from key presence, the attributes
        // entry becomes the payload, and reportToApps is true.
        boolean isChannelAttributes = fields.containsKey(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
        boolean isUpdate = fields.containsKey(AttributesQueueConsumer.UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
        String jsonPayload = fields.get(AttributesQueueConsumer.ATTRIBUTES_EXTRAS_KEY);
        try {
            Logger.d(TAG,"Set attributes will be sent to the server with isChannel = "+isChannelAttributes + " & isUpdate = " + isUpdate);
            return setAttributes(context, isChannelAttributes, isUpdate, jsonPayload, true);
        }
        catch(MalformedURLException e) {
            Logger.e(TAG,"Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        }
        catch(IOException e) {
            Logger.e(TAG,"Error while updating attributes with MCE", e);
            return new OperationResult(false, null, e);
        }
    }
}
