/*
 * Gathers a fixed catalogue of LogScope2 values, each built once from a string label and reached
 * through this single shared object. Callers pick a scope by property name, while the string given
 * to the constructor is what LogScope2 itself holds; the two usually match but not always. Kotlin
 * initialises an object on first access, so every scope below is created together the first time
 * any one of them is read.
 */
package androidUtils

import androidx.annotation.Keep
import app.logging3.LogScope2

/**
 * Keep marks this object so it is not removed when the code is minified at build time.
 */
@Keep
object LogScope {
    /**
     * Each property is a val holding one instance, so repeated reads return the same LogScope2
     * object rather than a new one.
     */
    val APP: LogScope2 = LogScope2("APP")
    val AUTH: LogScope2 = LogScope2("AUTH")
    val LOGIC: LogScope2 = LogScope2("LOGIC")
    val SCREEN: LogScope2 = LogScope2("SCREEN")
    val MAP: LogScope2 = LogScope2("MAP")
    val PROFILE: LogScope2 = LogScope2("PROFILE")
    val PRE_AUTH: LogScope2 = LogScope2("PRE_AUTH")
    val BIOMETRICS: LogScope2 = LogScope2("BIOMETRICS")
    val RADAR: LogScope2 = LogScope2("RADAR")
    val GOOGLE_PAY: LogScope2 = LogScope2("GOOGLE_PAY")
    val APP_CONFIG: LogScope2 = LogScope2("APP_CONFIG")
    val FLEX_PRICE: LogScope2 = LogScope2("FLEX_PRICE")
    val LOGIN: LogScope2 = LogScope2("LOGIN")
    val DAMAGE_REPORTING: LogScope2 = LogScope2("DAMAGE_REPORTING")
    val COW: LogScope2 = LogScope2("COW")
    val COW_INTERNAL: LogScope2 = LogScope2("COW_INTERNAL")
    val BMW_SDK: LogScope2 = LogScope2("BMW_SDK")
    val BMW_SDK_SERVICE: LogScope2 = LogScope2("BMW_SDK_SERVICE")
    val BMW_SDK_CLIENT: LogScope2 = LogScope2("BMW_SDK_CLIENT")
    val BMW_SDK_PROVISIONING: LogScope2 = LogScope2("BMW_SDK_PROVISIONING")
    /**
     * The label here is BMW_SDK_PROVIDER, not the property name, so anything keyed on the label
     * sees that string.
     */
    val BMW_SDK_PERMISSION: LogScope2 = LogScope2("BMW_SDK_PROVIDER")
    val BMW_SDK_COMMAND_QUEUE: LogScope2 = LogScope2("BMW_SDK_COMMAND_QUEUE")
    val CRASH: LogScope2 = LogScope2("CRASH")
    val LOG: LogScope2 = LogScope2("LOG")
    val START_RENTAL: LogScope2 = LogScope2("START_RENTAL")
    val END_RENTAL: LogScope2 = LogScope2("END_RENTAL")
    val NOTIFICATION: LogScope2 = LogScope2("NOTIFICATION")
    val BMW_BLE_CONNECTION: LogScope2 = LogScope2("BMW_BLE_CONNECTION")
    val RENTAL_CONNECTIVITY: LogScope2 = LogScope2("RENTAL_CONNECTIVITY")
    val REVALIDATION: LogScope2 = LogScope2("REVALIDATION")
    val HW42_VEHICLE_EVENT: LogScope2 = LogScope2("HW42_VEHICLE_EVENT")
    val HW43_SERVICE: LogScope2 = LogScope2("HW43_SERVICE")
    val HW43_SDK: LogScope2 = LogScope2("HW43_SDK")
    val HW43_TOKEN: LogScope2 = LogScope2("HW43_TOKEN")
    val HW43_ACTIONS: LogScope2 = LogScope2("HW43_ACTIONS")
    val HW43_BLE_CONNECTION: LogScope2 = LogScope2("HW43_BLE_CONNECTION")
    val HW43_RSSI: LogScope2 = LogScope2("HW43_RSSI")
    val HW43_BLE_LOW_LEVEL: LogScope2 = LogScope2("HW43_BLE_LOW_LEVEL")
    val HTTP: LogScope2 = LogScope2("HTTP")
    /**
     * Likewise this scope is labelled MQTT_NETWORK rather than MQTT_CONNECTIVITY.
     */
    val MQTT_CONNECTIVITY: LogScope2 = LogScope2("MQTT_NETWORK")
    /**
     * Here the label omits BLE and reads END_RENTAL_OFFLINE_HW43.
     */
    val END_RENTAL_OFFLINE_BLE_HW43: LogScope2 = LogScope2("END_RENTAL_OFFLINE_HW43")
    val END_RENTAL_SURVEY: LogScope2 = LogScope2("END_RENTAL_SURVEY")
    val DOWNLOAD_MANAGER: LogScope2 = LogScope2("DOWNLOAD_MANAGER")
    val RESERVATION: LogScope2 = LogScope2("RESERVATION")
    val APP_UPDATE: LogScope2 = LogScope2("APP_UPDATE")
    val IN_APP_REVIEW: LogScope2 = LogScope2("IN_APP_REVIEW")
    val LFLOW: LogScope2 = LogScope2("LFLOW")
    val TRIP_SUMMARY: LogScope2 = LogScope2("TRIP_SUMMARY")
    val VELBETIA_BMW: LogScope2 = LogScope2("VELBETIA_BMW")
    val DIGITAL_FUELING: LogScope2 = LogScope2("DIGITAL_FUELING")
    val DIGITAL_FUELING_Q8: LogScope2 = LogScope2("DIGITAL_FUELING_Q8")
    val ALL_INVOICES_BILLING: LogScope2 = LogScope2("ALL_INVOICES_BILLING")
    val DIGITAL_CHARGING: LogScope2 = LogScope2("DIGITAL_CHARGING")
    val APP_AUDIT: LogScope2 = LogScope2("APP_AUDIT")
    /**
     * Nothing here checks labels for uniqueness, so two properties could be given the same string.
     */
    val NETVERIFY: LogScope2 = LogScope2("NETVERIFY")
}
