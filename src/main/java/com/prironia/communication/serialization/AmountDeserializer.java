/*
 * Parses an amount written as a currency code, a space and a number: "EUR 12.50" splits into EUR
 * and 12.50, giving an Amount of 12.50 in euros.
 */
package com.prironia.communication.serialization;

import com.prironia.model.Amount;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Currency;

public class AmountDeserializer implements k<Amount> {

    @Override
    public Amount deserialize(l json, Type typeOfT, j context) {
        // Only the first two pieces are read; text with no space fails on pieces[1], and an
        // unknown code makes Currency.getInstance throw.
        String[] pieces = json.b().split(" ");
        Currency currency = Currency.getInstance(pieces[0]);
        BigDecimal number = new BigDecimal(pieces[1]);
        return new Amount(number, currency);
    }
}
