/*
 * Parses a JSON string into a ServerEvent through a Gson instance whose ServerEvent adapter picks
 * the concrete subtype, and returns null instead of throwing on any failure.
 */
package com.prironia.cow.communication.serialization

import sysalio.velbetia.sdk.gson.Gson
import sysalio.velbetia.sdk.gson.GsonBuilder
import com.prironia.android.alvarix.CowLog
import com.prironia.cow.communication.events.ServerEvent

object ServerBaseEventDeserializer {

    private val gson: Gson

    init {
        gson = GsonBuilder()
            .registerTypeAdapter(ServerEvent::class.java, ServerBaseEventTypeAdapterDeserializer)
            .create()
    }

    fun deserialize(deserializable: String?): ServerEvent? {
        return try {
            gson.fromJson(deserializable, ServerEvent::class.java)
        } catch (e: Exception) {
            // Only this fixed message is logged, not the caught exception or the input.
            CowLog.e(ServerBaseEventDeserializer::class.java.simpleName, "could not deserialize server base event")
            null
        }
    }
}
