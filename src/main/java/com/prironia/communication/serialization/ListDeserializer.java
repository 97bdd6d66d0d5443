/*
 * Base for deserializers that accept either one value or an array where a list is expected.
 * Subclasses pass their element class as typeOfT, and may override deserializeSingleItem.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListDeserializer<T> implements k<List<T>> {

    @Override
    public List<T> deserialize(l json, Type typeOfT, j context) {
        final List<T> list;
        // A null element, or one for which j() holds, gives an immutable empty list.
        if (json == null || json.j()) {
            list = Collections.emptyList();
        } else if (json.h() || json.i()) {
            list = Collections.singletonList(deserializeSingleItem(context, json, typeOfT));
        } else {
            list = new ArrayList<>();
            for (l elementJson : json.l()) {
                list.add(deserializeSingleItem(context, elementJson, typeOfT));
            }
        }
        return list;
    }

    /**
     * Default item conversion delegates to the context with the element type.
     */
    protected T deserializeSingleItem(j context, l elementJson, Type typeOfT) {
        return context.a(elementJson, typeOfT);
    }
}
