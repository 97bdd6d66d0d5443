/*
 * Builds app-specific intent action, extra and permission strings by prefixing the application ID,
 * and gives a version name with its suffix removed. APPLICATION_ID and VERSION_NAME are assigned
 * after construction. Each derived string is computed from APPLICATION_ID on first read and then
 * cached, so both fields must be set before any of these properties is touched.
 */
package android_base

import android.annotation.SuppressLint
import javax.inject.Singleton

@Singleton
@SuppressLint("MissingDoc")
class AppIdentifiers {

  /**
   * Must be assigned before any lazy key below is first read. Reading it unset throws
   * UninitializedPropertyAccessException, and assigning it again later does not change keys
   * already read.
   */
  lateinit var APPLICATION_ID: String
  lateinit var VERSION_NAME: String

  // Version name without any "-suffix" part
  val baseVersionName: String get() = VERSION_NAME.replace(Regex("-.*"), "")

  /**
   * Each key is the application ID plus a fixed suffix, e.g. with ID "a.b" this yields
   * "a.b.action.SELECT_GAS_STATION".
   */
  val INTENT_ACTION_SELECT_GAS_STATION by lazy { "$APPLICATION_ID.action.SELECT_GAS_STATION" }
  val INTENT_ACTION_SHOW_VEHICLE by lazy { "$APPLICATION_ID.intent.action.SHOW_VEHICLE" }
  val INTENT_ACTION_SHOW_DIGITAL_FUELING_FAILURE by lazy { "$APPLICATION_ID.action.SHOW_DIGITAL_FUELING_FAILURE" }
  val INTENT_ACTION_RADAR by lazy { "$APPLICATION_ID.action.RADAR" }
  val PERMISSION_BROADCAST by lazy { "$APPLICATION_ID.BROADCAST" }
  /**
   * The stored string says EXECUTION where the property name says TRANSACTION. Senders and
   * receivers match on the string, not the name.
   */
  val EXTRA_STOPOVER_TRANSACTION_TIME by lazy { "$APPLICATION_ID.EXTRA_STOPOVER_EXECUTION_TIME" }
  val EXTRA_STOPOVER_TRANSACTION_TYPE by lazy { "$APPLICATION_ID.EXTRA_STOPOVER_EXECUTION_TYPE" }
  val EXTRA_STOPOVER_TRANSACTION_THROWABLE by lazy { "$APPLICATION_ID.EXTRA_STOPOVER_EXECUTION_THROWABLE" }
  val EXTRA_PRE_AUTH_RESULT by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_RESULT" }
  val EXTRA_PRE_AUTH_EVENT_DATE by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_EVENT_TIME" }
  val EXTRA_PRE_AUTH_LOGGER_AMOUNT by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_AMOUNT" }
  val EXTRA_PRE_AUTH_LOGGER_VIN by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_VIN" }
  val EXTRA_PRE_AUTH_LOGGER_SELECTED_OFFER_ID by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_SELECTED_OFFER_ID" }
  val EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO" }
  val EXTRA_PRE_AUTH_LOGGER_AUDIT_LEVEL_TYPE by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_AUDIT_LEVEL_TYPE" }
  val EXTRA_PRE_AUTH_LOGGER_SOURCE by lazy { "$APPLICATION_ID.EXTRA_PRE_AUTH_LOGGER_SOURCE" }
  val EXTRA_RADAR by lazy { "$APPLICATION_ID.EXTRA_CM_RADAR_MESSAGE" }
  val EXTRA_RADAR_SERIALIZED by lazy { "$APPLICATION_ID.EXTRA_CM_RADAR_MESSAGE_SERIALIZED" }
  val INTENT_ACTION_EXTRA_GAS_STATION_ID by lazy { "$APPLICATION_ID.GAS_STATION_ID" }
  val INTENT_ACTION_EXTRA_DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT by lazy { "$APPLICATION_ID.DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT" }
}
