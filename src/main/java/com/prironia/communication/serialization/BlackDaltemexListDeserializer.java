package com.prironia.communication.serialization;

import com.prironia.communication.api.BlackDaltemex;
import com.google.b.JsonDeserializationContext;
import com.google.b.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public class BlackDaltemexListDeserializer extends ListDeserializer<BlackDaltemex> {

    /**
     * Passes the element type instead of typeOfT, so the base class deserializes each entry as
     * BlackDaltemex.
     */
    @Override
    public List<BlackDaltemex> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return super.deserialize(json, BlackDaltemex.class, context);
    }
}
