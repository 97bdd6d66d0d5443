/*
 * Wraps a delegate adapter so that outgoing events are written inside an envelope. Reading is
 * passed straight to the delegate. Writing emits a timestamp, a "meta" object with device and app
 * details, and then the delegate's fields flattened into the same top-level object. Finally, it
 * appends "eventType" from the value itself, unless the value's class declares that field in its
 * constructor.
 */
package cow.communication.serialization.outgoing

import android.os.Build
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import cow.communication.events.toServer.Outgoing
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

internal class OutgoingAdapter<T : Outgoing>(
    private val appLanguage: String,
    private val appVersion: String,
    private val errorCode: Int?,
    private val errorMsg: String?,
    private val timestamp: Long,
    private val delegatedAdapter: JsonAdapter<T>,
) : JsonAdapter<T>() {

    private companion object {
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_EVENT_TYPE = "eventType"
        private const val KEY_APP_LANGUAGE = "appLanguage"
        private const val KEY_APP_VERSION = "appVersion"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_PLATFORM_VERSION = "platformVersion"
        private const val KEY_ERROR_CODE = "errorCode"
        private const val KEY_ERROR_MSG = "errorMsg"
        private const val KEY_DEVICE = "device"
        private const val META_ROOT_JSON = "meta"
        private const val VALUE_PLATFORM = "android"
    }

    /**
     * True only for data classes whose primary constructor has a parameter named exactly
     * "eventType".
     */
    private fun KClass<*>.isEventTypeInjected(): Boolean {
        return isData && primaryConstructor?.parameters?.any {
            it.name == KEY_EVENT_TYPE
        } == true
    }

    override fun fromJson(reader: JsonReader): T? {
        return delegatedAdapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.apply {
            beginObject()
            name(KEY_TIMESTAMP).value(timestamp)
            name(META_ROOT_JSON).apply {
                beginObject()
                // A null errorCode or errorMsg leaves that key out of meta entirely, rather than
                // writing null.
                errorCode?.let { name(KEY_ERROR_CODE).value(errorCode) }
                errorMsg?.let { name(KEY_ERROR_MSG).value(errorMsg) }
                name(KEY_APP_LANGUAGE).value(appLanguage)
                name(KEY_APP_VERSION).value(appVersion)
                name(KEY_PLATFORM).value(VALUE_PLATFORM)
                name(KEY_PLATFORM_VERSION).value(Build.VERSION.RELEASE)
                name(KEY_DEVICE).value(Build.MODEL)
                endObject()
            }
            // Flattening suppresses the delegate's own object braces, so its properties land
            // directly beside timestamp and meta.
            val flattenToken = beginFlatten()
            delegatedAdapter.toJson(writer, value)
            endFlatten(flattenToken)
            // For a null value the comparison is null == false, which is false, so no eventType is
            // written.
            if (value?.javaClass?.kotlin?.isEventTypeInjected() == false) {
                name(KEY_EVENT_TYPE).value(value.eventType.name)
            }
            endObject()
        }
    }
}
