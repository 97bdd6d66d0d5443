package com.ibm.mce.sdk.util;

import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.attributes.AttributeJson;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attribute payload building
 */
public class AttributesUtil {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Holdings 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

    /** Extras key for attribute keys to retrieve */
    public static final String ATTRIBUTE_KEYS_EXTRAS_KEY = "keys";
    /** Extras key for attributes to update */
    public static final String ATTRIBUTES_EXTRAS_KEY     = "attributes";

    /**
     * These two keys are declared here but nothing in this class reads them.
     */
    public static final String CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY         = "channels";
    public static final String UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY    = "update";

    /**
     * Build and return the payload string for attributes.
     * List of attribute keys
     */
    public static String buildAttributesKeysPayload(List<String> attributeKeysList) throws JSONException {
        // The payload is a single object with the key list under "keys", so an empty list yields
        // {"keys":[]} rather than an empty string.
        JSONObject json = new JSONObject();

        // JSONObject.put removes the key when the value is null, so a null array from the
        // converter leaves "{}".
        json.put(ATTRIBUTE_KEYS_EXTRAS_KEY,  createJSONAttributeKeysArray(attributeKeysList));

        return json.toString();
    }

    /**
     * Build and return the payload string for attributes.
     * List of attribute values as a JSON object
     */
    public static String buildAttributesPayload(List<Attribute> attributesList) throws JSONException {
        JSONObject json = new JSONObject();

        // Attributes go under "attributes"; the two payload builders differ only in this key and
        // in the converter used.
        json.put(ATTRIBUTES_EXTRAS_KEY,  createJSONAttributesArray(attributesList));

        return json.toString();
    }

    /**
     * Converts the list of attribute keys into a JSONArray.
     */
    public static JSONArray createJSONAttributeKeysArray(List<String> attributeKeysList) {
        return DeliveryChannelImpl.StringJson.toJSONArray(attributeKeysList);
    }

    /**
     * Converts the list of attribute values into a JSONArray.
     */
    public static JSONArray createJSONAttributesArray(List<Attribute> attributesList) throws JSONException {
        return AttributeJson.toJSONArray(attributesList);
    }

    /**
     * Returns the list of attribute keys as a String.
     */
    public static String getAttributeKeysAsString(List<String> attributeKeysList) throws JSONException {
        return buildAttributesKeysPayload(attributeKeysList);
    }

    /**
     * Returns the list of attributes as a String.
     */
    public static String getAttributesAsString(List<Attribute> attributesList) throws JSONException {
        return buildAttributesPayload(attributesList);
    }

}
