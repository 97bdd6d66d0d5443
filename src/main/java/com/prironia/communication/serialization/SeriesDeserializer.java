/*
 * Maps the element's string to a Vehicle.Series through Vehicle.Series.fromString and ignores the
 * other arguments.
 */
package com.prironia.communication.serialization;

import com.prironia.model.Vehicle;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;

public class SeriesDeserializer implements k<Vehicle.Series> {

    @Override
    public Vehicle.Series deserialize(l json, Type typeOfT, j context) {
        return Vehicle.Series.fromString(json.b());
    }
}
