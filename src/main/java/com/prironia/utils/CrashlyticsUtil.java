/*
 * Passes key-value pairs and exceptions to a_2 only when c_2.j() is true. Otherwise both methods
 * log a debug line and drop their input. setString also calls init on that path, while
 * logException does not.
 */
package com.prironia.utils;

import android.content.Context;

import b.a.a.a.c_2;

import com.c.a.a_2;
import com.c.a.c.f;
import com.prironia.application.Application;

public class CrashlyticsUtil {

    public static void setString(Application app, String statement, String value) {
        if(!c_2.j()) {
            LogWrapper.d("Fabric is not yet initialized, will skip this event");
            init(app);
        } else {
            a_2.a(statement, value);
        }

    }

    public static void logException(Throwable e) {

        if(!c_2.j()) {
            LogWrapper.d("Fabric is not yet initialized, will skip this event");
        } else {
            a_2.a(e);
        }

    }

    public static void init(Context context) {

        final a_2 config = new a_2.a_3()
                .a(new f.a_2().a()).a();

        c_2.a(context, config);
    }

}
