package com.prironia.communication.serialization.internal.adapters

import com.prironia.communication.serialization.internal.moshi
import com.prironia.storage.serialization.TypedItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson

/**
 * Reads a [TypedItem] whose item is deserialized as the class named by its typeName.
 */
internal object TypedItemMoshiAdapter {

    /**
     * Returns the value of "item", deserialized with the adapter for the class named by typeName;
     * other keys are skipped.
     */
    private fun readItem(typeName: String, reader: JsonReader): Any = with(reader) {
        lateinit var item: Any
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "item" -> {
                    // A null item is rejected, because TypedItem needs a value.
                    if (peek() == JsonReader.Token.NULL) {
                        throw IllegalArgumentException("The item to deserialize TypeItem is null")
                    }
                    // Class.forName throws ClassNotFoundException if typeName names no loadable
                    // class.
                    item = moshi.value.adapter(Class.forName(typeName)).fromJson(this)
                        ?: throw IllegalArgumentException("Cannot deserialize $typeName in TypedItemMoshiAdapter")
                }
                else -> skipValue()
            }
        }
        endObject()
        // Throws UninitializedPropertyAccessException if the object had no "item" key.
        return item
    }

    /**
     * Reads only from a peeked copy, so it can leave the object partly read while the real reader
     * stays unmoved.
     */
    private fun readTypeName(reader: JsonReader): String = with(reader) {
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "typeName" -> {
                    if (peek() == JsonReader.Token.NULL) {
                        throw IllegalArgumentException("The type to deserialize TypeItem is null")
                    }
                    // Returns as soon as typeName is found, without finishing the object.
                    return nextString()
                }
                else -> skipValue()
            }
        }
        endObject()
        throw IllegalArgumentException("The key was not found to deserialize TypeItem")
    }

    @FromJson
    fun fromJson(reader: JsonReader): TypedItem<Any> {
        /* The next to be read typeName value needs to be read before the next item
         * and that's why we need to use [peekJson] and mimic a the [reader.hasNext]-like loop */
        val typeName = readTypeName(reader.peekJson())
        // The type name is known first, so the item can be read with the right adapter even when
        // "item" comes before "typeName".
        return TypedItem(typeName, readItem(typeName, reader))
    }
}
