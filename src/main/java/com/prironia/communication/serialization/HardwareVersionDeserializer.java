/*
 * Maps a JSON value to a hardware version: HARDWARE_3 when json.g() returns true, HARDWARE_2
 * otherwise. No other enum value is ever produced.
 */
package com.prironia.communication.serialization;

import com.prironia.communication.service.openapi.Vehicle$HardwareVersion;
import com.google.b.u;
import com.google.b.v;
import com.google.b.w;

import java.lang.reflect.Type;

public class HardwareVersionDeserializer implements v<Vehicle$HardwareVersion> {
    @Override
    public Vehicle$HardwareVersion deserialize(w json, Type typeOfT, u context) {
        return (json.g() ?
                Vehicle$HardwareVersion.HARDWARE_3
                : Vehicle$HardwareVersion.HARDWARE_2);
    }
}
