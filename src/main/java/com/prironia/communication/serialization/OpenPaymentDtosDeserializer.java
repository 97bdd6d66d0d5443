package com.prironia.communication.serialization;

import com.prironia.communication.api.authenticated.dto.payment.OpenPaymentDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a list of OpenPaymentDto, passing that element class to ListDeserializer instead of the
 * list type.
 */
public class OpenPaymentDtosDeserializer extends ListDeserializer<OpenPaymentDto> {

    @Override
    public List<OpenPaymentDto> deserialize(l json, Type typeOfT, j context) {
        return super.deserialize(json, OpenPaymentDto.class, context);
    }
}
