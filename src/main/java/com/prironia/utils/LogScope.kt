/*
 * Holds the app's log categories as named constants, each a LogCategory built from a name string,
 * so log calls pass a shared instance instead of repeating the string. All of them are created
 * together when the object is first accessed.
 */
package com.prironia.utils

import androidx.annotation.Keep
import sysalio.velbetia.sdk.logging.LogCategory

/**
 * Kept so code shrinking does not strip or rename the object and its fields.
 */
@Keep
object LogScope {
    val AUTH = LogCategory("AUTH")
    val APP_CONFIG = LogCategory("APP_CONFIG")
    val APP_UPDATE = LogCategory("APP_UPDATE")
    val BMW_SDK = LogCategory("BMW_SDK")
    val BMW_SDK_CLIENT = LogCategory("BMW_SDK_CLIENT")
    val BMW_SDK_COMMAND_QUEUE = LogCategory("BMW_SDK_COMMAND_QUEUE")
    val BMW_BLE_CONNECTION = LogCategory("BMW_BLE_CONNECTION")
    /**
     * Its category string is not its field name, so entries logged through this constant carry the
     * provider name given here.
     */
    val BMW_SDK_PERMISSION = LogCategory("BMW_SDK_PROVIDER")
    val BMW_SDK_PROVISIONING = LogCategory("BMW_SDK_PROVISIONING")
    val BMW_SDK_SERVICE = LogCategory("BMW_SDK_SERVICE")
    val COW = LogCategory("COW")
    val COW_INTERNAL = LogCategory("COW_INTERNAL")
    val CRASH = LogCategory("CRASH")
    val DIGITAL_FUELING = LogCategory("DIGITAL_FUELING")
    val DOWNLOAD_MANAGER = LogCategory("DOWNLOAD_MANAGER")
    val END_RENTAL = LogCategory("END_RENTAL")
    val FLEX_PRICE = LogCategory("FLEX_PRICE")
    val HTTP = LogCategory("HTTP")
    val HW42_VEHICLE_EVENT = LogCategory("HW42_VEHICLE_EVENT")
    val HW43_RSSI = LogCategory("HW43_RSSI")
    val HW43_SERVICE = LogCategory("HW43_SERVICE")
    val HW43_TOKEN = LogCategory("HW43_TOKEN")
    val HW43_BLE_LOW_LEVEL = LogCategory("HW43_BLE_LOW_LEVEL")
    val HW43_SDK = LogCategory("HW43_SDK")
    val HW43_ACTIONS = LogCategory("HW43_ACTIONS")
    val HW43_BLE_CONNECTION = LogCategory("HW43_BLE_CONNECTION")
    val LOG = LogCategory("LOG")
    val IN_APP_REVIEW = LogCategory("IN_APP_REVIEW")
    val LOGIC = LogCategory("LOGIC")
    val LOGIN = LogCategory("LOGIN")
    val MAP = LogCategory("MAP")
    val NETVERIFY = LogCategory("NETVERIFY")
    val PROFILE = LogCategory("PROFILE")
    val RENTAL_CONNECTIVITY = LogCategory("RENTAL_CONNECTIVITY")
    val RESERVATION = LogCategory("RESERVATION")
    val REVALIDATION = LogCategory("REVALIDATION")
    val SCREEN = LogCategory("SCREEN")
    val START_RENTAL = LogCategory("START_RENTAL")
    val SECURITY = LogCategory("SECURITY")
    val VELBETIA_BMW = LogCategory("VELBETIA_BMW")
    val BIOMETRICS = LogCategory("BIOMETRICS")
    val RADAR = LogCategory("RADAR")
    /**
     * Order here has no effect, because callers reach each constant by its field name, not by
     * position.
     */
    val BACKGROUND = LogCategory("BACKGROUND")
}
