/*
 * A Gson deserializer that maps a JSON string to the EventType constant of exactly that name.
 */
package com.prironia.cow.communication.serialization

import sysalio.velbetia.sdk.gson.JsonDeserializationContext
import sysalio.velbetia.sdk.gson.JsonDeserializer
import sysalio.velbetia.sdk.gson.JsonElement
import com.prironia.cow.communication.events.EventType
import java.lang.reflect.Type

object EventTypeAdapterDeserializer : JsonDeserializer<EventType> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): EventType {
        // Matching is case-sensitive, and a name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        return EventType.valueOf(jsonElement.asString)
    }
}
