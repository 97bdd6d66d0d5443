/*
 * Adds a "meta" object to an event given as JSON text and returns the new JSON string. The meta
 * always holds the app version, the fixed platform value, the OS release and the device model, and
 * holds the error code, error message and app language only when they are non-null.
 */
package com.prironia.cow.communication.events.extensions

import android.os.Build
import org.json.JSONObject

private const val VALUE_PLATFORM = "android"

private const val META_ROOT_JSON = "meta"
private const val KEY_APP_LANGUAGE = "appLanguage"
private const val KEY_APP_VERSION = "appVersion"
private const val KEY_ERROR_MSG = "errorMsg"
private const val KEY_ERROR_CODE = "errorCode"
private const val KEY_PLATFORM = "platform"
private const val KEY_PLATFORM_VERSION = "platformVersion"
private const val KEY_DEVICE = "device"

fun String.appendBaseMeta(appVersion: String, errorCode: String? = null, errorMsg: String? = null,
                          appLanguage: String? = null): String {

    // JSONObject(this) throws JSONException when the receiver is not valid JSON object text.
    val eventJsonObject = JSONObject(this)
    val metaJsonObject = JSONObject()

    if (errorCode != null) {
        metaJsonObject.put(KEY_ERROR_CODE, errorCode)
    }

    if (errorMsg != null) {
        metaJsonObject.put(KEY_ERROR_MSG, errorMsg)
    }

    if (appLanguage != null) {
        metaJsonObject.put(KEY_APP_LANGUAGE, appLanguage)
    }

    metaJsonObject.put(KEY_APP_VERSION, appVersion)
    metaJsonObject.put(KEY_PLATFORM, VALUE_PLATFORM)
    metaJsonObject.put(KEY_PLATFORM_VERSION, Build.VERSION.RELEASE)
    metaJsonObject.put(KEY_DEVICE, Build.MODEL)
    // put replaces any existing "meta" key in the event instead of merging into it.
    eventJsonObject.put(META_ROOT_JSON, metaJsonObject)

    return eventJsonObject.toString()
}
