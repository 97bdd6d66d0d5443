/*
 * Maps a JSON string onto an ErrorDetailDto constant by its name, so Gson can read error details,
 * and any value that matches no constant becomes UNDEFINED instead of failing.
 */
package com.prironia.android.alvarix.error

import com.prironia.android.alvarix.error.ErrorDto.ErrorDetailDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object ErrorDetailDtoDeserializer : JsonDeserializer<ErrorDetailDto> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): ErrorDetailDto {
        return parse(jsonElement.asString)
    }

    @JvmStatic
    fun parse(string: String?): ErrorDetailDto {
        // The comparison ignores case, and a null input matches no name and so yields UNDEFINED.
        return ErrorDetailDto
            .values()
            .firstOrNull { i ->
                i.name.equals(string, true)
            } ?: ErrorDetailDto.UNDEFINED
    }
}
