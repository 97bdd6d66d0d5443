package com.prironia.communication.serialization;

import com.prironia.model.Driver;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a list of Driver objects by handing ListDeserializer the Driver element class in place of
 * the list type.
 */
public class DriversDeserializer extends ListDeserializer<Driver> {

    @Override
    public List<Driver> deserialize(l json, Type typeOfT, j context) {
        return super.deserialize(json, Driver.class, context);
    }
}
