/*
 * Builds PersonalData from body.PersonalDataRTO. Each of nine fields is read with
 * parseStringSafely, so an absent field becomes an empty string instead of failing. The
 * constructor receives the fields in a fixed order, so that order must match the PersonalData
 * constructor.
 */
package com.prironia.communication.serialization;

import com.prironia.model.PersonalData;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;

public class PersonalDataDeserializer implements k<PersonalData> {
    @Override
    public PersonalData deserialize(l json, Type typeOfT, j context) {

        o value = json.k()
                .c("body")
                .c("PersonalDataRTO");

        String login = parseStringSafely(value, "login");
        String firstName = parseStringSafely(value, "firstName");
        String lastName = parseStringSafely(value, "lastName");
        String addressStreet = parseStringSafely(value, "addressStreet");
        String addressZipCode = parseStringSafely(value, "addressZipCode");
        String addressCity = parseStringSafely(value, "addressCity");
        String mobilePhone = parseStringSafely(value, "mobilePhone");
        String email = parseStringSafely(value, "email");
        String addressCountryIsoCode = parseStringSafely(value, "addressCountryIsoCode");

        return new PersonalData(
                login,
                firstName,
                lastName,
                addressStreet,
                addressZipCode,
                addressCity,
                mobilePhone,
                email,
                addressCountryIsoCode
        );
    }

    private String parseStringSafely(o jsonObject, String key) {
        // Only the key's absence is covered; a key that is present goes through b(), which may
        // still fail on a value that is not plain text.
        return jsonObject.a(key) ? jsonObject.b(key).b() : "";
    }

}
