/*
 * Picks the concrete ServerEvent class from the JSON object's eventType field, then reads the
 * whole object into that class with a second Gson instance that only has the EventType adapter
 * registered.
 */
package com.prironia.cow.communication.serialization

import sysalio.velbetia.sdk.gson.Gson
import sysalio.velbetia.sdk.gson.GsonBuilder
import sysalio.velbetia.sdk.gson.JsonDeserializationContext
import sysalio.velbetia.sdk.gson.JsonDeserializer
import sysalio.velbetia.sdk.gson.JsonElement
import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object ServerBaseEventTypeAdapterDeserializer : JsonDeserializer<ServerEvent> {

    /**
     * This instance has no ServerEvent adapter, so delegating to it never calls back into this
     * deserializer.
     */
    private val gson: Gson

    init {
        gson = GsonBuilder()
            .registerTypeAdapter(EventType::class.java, EventTypeAdapterDeserializer)
            .create()
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ServerEvent {
        // A missing eventType field ends parsing here with JsonParseException.
        val type = json.asJsonObject.get("eventType")?.asString
            ?: throw JsonParseException("Type must be defined for server base event")

        // A value that names no EventType constant makes valueOf throw IllegalArgumentException
        // instead.
        return gson.fromJson(json, EventType.valueOf(type).impl)
    }
}
