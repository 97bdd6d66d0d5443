/*
 * Deserializes a TypedItem from a JSON object that carries a "typeName" string and an "item"
 * value. fromJson first scans a peeked copy of the reader for the type name, so the two keys may
 * come in either order. It then walks the real reader, resolves the name with Class.forName, and
 * hands "item" to the shared moshi adapter for that class. Only reading is defined here.
 */
package communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import communication.serialization.internal.moshi
import storage.serialization.TypedItem

internal object TypedItemMoshiAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): TypedItem<Any> {
        // peekJson gives an independent reader over the same object, so readTypeName can stop
        // early without consuming the real reader.
        val refReader = reader.peekJson()
        val typeName: String = readTypeName(refReader)
        val item: Any = readItem(typeName, reader)
        return TypedItem(typeName, item)
    }

    private fun readItem(typeName: String, reader: JsonReader): Any {
        reader.beginObject()
        // If the object has no "item" key, reading item at the return throws
        // UninitializedPropertyAccessException.
        lateinit var item: Any
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == "item") {
                if (reader.peek() == JsonReader.Token.NULL) {
                    throw IllegalArgumentException("The item to deserialize TypeItem is null")
                }
                // typeName must be a fully qualified class name that Class.forName can load, and
                // the decoded value comes back typed only as Any.
                item = moshi.value.adapter(Class.forName(typeName)).fromJson(reader)
                    ?: throw IllegalArgumentException("Cannot deserialize $typeName in TypedItemMoshiAdapter")
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return item
    }

    private fun readTypeName(reader: JsonReader): String {
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == "typeName") {
                if (reader.peek() == JsonReader.Token.NULL) {
                    throw IllegalArgumentException("The type to deserialize TypeItem is null")
                }
                // Returning on the first match leaves the peeked reader mid-object, which has no
                // effect on the real reader.
                return reader.nextString()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        throw IllegalArgumentException("The key was not found to deserialize TypeItem")
    }
}
