/*
 * Builds a flat list of SpecialPay from a response by reading the node at body, then
 * SpecialPaymentContainerRTO, then specialPaymentByCurrencyRTOs. It treats that node either as one
 * per-currency entry or as a sequence of entries, and adds every entry's specialPaymentRTOs items
 * in order.
 */
package com.prironia.communication.serialization;

import com.prironia.model.SpecialPay;
import com.google.b.j;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpecialPaysDeserializer extends ListDeserializer<SpecialPay> {

    @Override
    public List<SpecialPay> deserialize(l json, Type typeOfT, j context) {
        l specialPayJson = json.k()
                .c("body")
                .c("SpecialPaymentContainerRTO")
                .b("specialPaymentByCurrencyRTOs");
        List<o> specialPays = new ArrayList<>();

        // Both shapes are accepted: when h() holds, the node is the single entry; otherwise each
        // item from l() becomes one entry.
        if (specialPayJson.h()) {
            specialPays.add(specialPayJson.k());
        } else {
            for (l element : specialPayJson.l()) {
                specialPays.add(element.k());
            }
        }

        List<SpecialPay> result = new ArrayList<>();
        for (o payByCurrencyJson: specialPays) {
            result.addAll(getJsonDrivesAsList(payByCurrencyJson, context));
        }
        return result;
    }

    private List<SpecialPay> getJsonDrivesAsList(o paysByCurrencyJson, j context) {
        List<SpecialPay> drivesList = new ArrayList<>();

        // An entry without specialPaymentRTOs adds nothing, so it yields an empty list rather than
        // an error.
        if (paysByCurrencyJson.a("specialPaymentRTOs")) {
            l drivesJson = paysByCurrencyJson.b("specialPaymentRTOs");

            if (drivesJson.h()) {
                drivesList.add(context.a(drivesJson, SpecialPay.class));
            } else {
                for (l drive: drivesJson.l()) {
                    drivesList.add(context.a(drive, SpecialPay.class));
                }
            }
        }

        return drivesList;
    }
}
