/*
 * Writes a non-null value as {"objectName": tag} and reads such JSON back to the one shared
 * instance, so decoding never builds a new object.
 */
package serialization.adapters.classes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Use this json adapter for objects to prevent the existence of multiple instances.
 */
internal class SingletonJsonAdapter(
    private val instance: Any,
    private val objectName: String
) : JsonAdapter<Any?>() {

    override fun fromJson(reader: JsonReader): Any? {
        var value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every field other than objectName is skipped. If no objectName equals the tag, the
            // result is null rather than an error; for example, {"objectName":"other"} yields
            // null.
            if (reader.nextName() == "objectName") {
                if (reader.nextString() == objectName) {
                    value = instance
                }
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer
                .beginObject()
                .name("objectName")
                .value(objectName)
                .endObject()
        }
    }

    private companion object
}
