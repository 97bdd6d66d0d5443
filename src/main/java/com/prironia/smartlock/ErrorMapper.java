/*
 * Turns a failed Status into a Throwable whose text joins the caller's message and status.c() with
 * " - ". Codes 7, 14 and 15 from status.f() give a SmartLockException. Every other code gives an
 * IOException.
 */
package com.prironia.smartlock;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public class ErrorMapper {

    public static Throwable matchError(Status status, String message) {
        switch (status.f()) {
            case 7:
            case 14:
            case 15:
                return new SmartLockException(String.format("%s - %s", message, status.c()));
            default:
                return new IOException(String.format("%s - %s", message, status.c()));

        }
    }
}
