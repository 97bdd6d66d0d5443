/*
 * Deserializes a list of targetClass items held under the "placemarks" member of the incoming JSON
 * by narrowing the input to that member and delegating to ListDeserializer.
 */
package com.prironia.communication.serialization;

import com.google.b.w;
import com.google.b.y;

import java.lang.reflect.Type;
import java.util.List;

public class PlacemarksDeserializer<T> extends ListDeserializer<T> {

    protected static final String PLACEMARKS = "placemarks";

    private final Class<? extends T> targetClass;


    public PlacemarksDeserializer(Class<? extends T> targetClass) {
        this.targetClass = targetClass;
    }


    @Override
    public List<T> deserialize(y json, Type typeOfT, w context) {
        // typeOfT is ignored; the element type always comes from targetClass.
        return super.deserialize(json.k()
                                     .b(PLACEMARKS)
                                     .l(), targetClass, context);
    }
}
