/*
 * Parses the element's string with org.b.a.k.a and ignores the other arguments.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;

public class OffsetDateTimeDeserializer implements k<org.b.a.k> {

    @Override
    public org.b.a.k deserialize(l json, Type typeOfT, j context) {
        return org.b.a.k.a(json.b());
    }
}
