/*
 * Reads body.AcceptedTermsRTO.acceptedLegalEntityTerms and hands it to ListDeserializer, so one
 * value or an array both give a list of LegalEntity.
 */
package com.prironia.communication.serialization;

import com.prironia.model.LegalEntity;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

public class LegalEntityDeserializer extends ListDeserializer<LegalEntity> {

    @Override
    public List<LegalEntity> deserialize(l json, Type typeOfT, j context) {
        json = json.k().c("body").c("AcceptedTermsRTO").b("acceptedLegalEntityTerms");
        return super.deserialize(json, LegalEntity.class, context);
    }

    @Override
    protected LegalEntity deserializeSingleItem(j context, l elementJson, Type typeOfT) {
        // Each item is built directly from elementJson.d() rather than through the context.
        return new LegalEntity(elementJson.d());
    }
}
