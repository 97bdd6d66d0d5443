/*
 * Deserializes a list of strings by handing the element to the parent deserialize with
 * String.class, ignoring the type passed in.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

public class StringListDeserializer extends ListDeserializer<String> {

    @Override
    public List<String> deserialize(l jsonElement, Type type, j context) {
        return super.deserialize(jsonElement, String.class, context);
    }
}
