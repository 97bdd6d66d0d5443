/*
 * Maps the text from json.b() to a WhiteListFeature through fromString. When the result is
 * UNKNOWN, it logs an error and still returns UNKNOWN, so an unrecognised value never stops the
 * surrounding parse.
 */
package com.prironia.communication.serialization;

import com.prironia.model.WhiteListFeature;
import com.prironia.utils.LogWrapper;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;

public class WhiteListFeatureDeserializer implements k<WhiteListFeature> {

    @Override
    public WhiteListFeature deserialize(l json, Type type, j context) {
        WhiteListFeature whiteListFeature = WhiteListFeature.fromString(json.b());

        if (whiteListFeature == WhiteListFeature.UNKNOWN) {
            LogWrapper.e("Cannot deserialize white list feature: " + json.b());
        }

        return whiteListFeature;
    }
}
