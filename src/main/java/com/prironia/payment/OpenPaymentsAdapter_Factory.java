/*
 * Produces an OpenPaymentsAdapter on each get(). A new adapter and the stored a.b_2 are passed to
 * c_2.a, and its result is returned; create is a static wrapper around the constructor.
 */
package com.prironia.payment;

import a.a.b_2;
import a.a.c_2;

public final class OpenPaymentsAdapter_Factory implements b_2<OpenPaymentsAdapter> {
    private final a.b_2<OpenPaymentsAdapter> openPaymentsAdapterMembersInjector;

    public OpenPaymentsAdapter_Factory(a.b_2<OpenPaymentsAdapter> openPaymentsAdapterMembersInjector) {
        // This is an assert, so the null check runs only when assertions are enabled.
        assert openPaymentsAdapterMembersInjector != null;
        this.openPaymentsAdapterMembersInjector = openPaymentsAdapterMembersInjector;
    }

    @Override
    public OpenPaymentsAdapter get() {
        // A new OpenPaymentsAdapter is constructed on every get() call.
        return c_2.a(this.openPaymentsAdapterMembersInjector, new OpenPaymentsAdapter());
    }

    public static b_2<OpenPaymentsAdapter> create(a.b_2<OpenPaymentsAdapter> openPaymentsAdapterMembersInjector) {
        return new OpenPaymentsAdapter_Factory(openPaymentsAdapterMembersInjector);
    }
}
