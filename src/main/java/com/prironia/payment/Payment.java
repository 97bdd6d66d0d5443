/*
 * Common view of a listed payment: time, credits text, address, and TRIP or SPECIAL_PAYMENT type.
 */
package com.prironia.payment;

import org.b.a.q;

public interface Payment {

    q getTime();

    String creditsUsed();

    enum Type {
        TRIP,
        SPECIAL_PAYMENT,
    }

    Type getType();

    String getAddress();
}
