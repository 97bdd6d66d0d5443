/*
 * Maps a JSON element to an AccountNotification by passing the string from json.b() to
 * AccountNotification.getType; typeOfT and context are ignored.
 */
package com.prironia.communication.serialization;

import com.prironia.model.AccountNotification;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

import java.lang.reflect.Type;

public class AccountNotificationDeserializer implements k<AccountNotification> {

    @Override
    public AccountNotification deserialize(l json, Type typeOfT, j context) {
        return AccountNotification.getType(json.b());
    }
}
