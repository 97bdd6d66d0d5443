/*
 * Builds a PaymentsProvider from three providers, asking each for its value on every get(), so
 * each get() call constructs a new PaymentsProvider. create is a static shortcut to the
 * constructor.
 */
package com.prironia.payment;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class PaymentsProvider_Factory implements b_2<PaymentsProvider> {
    private final a_2<Context> contextProvider;
    private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
    private final a_2<AccountController> accountControllerProvider;

    public PaymentsProvider_Factory(a_2<Context> contextProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<AccountController> accountControllerProvider) {  
        // These null checks run only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert authenticatedApiClientProvider != null;
        this.authenticatedApiClientProvider = authenticatedApiClientProvider;
        assert accountControllerProvider != null;
        this.accountControllerProvider = accountControllerProvider;
    }

    @Override
    public PaymentsProvider get() {
        return new PaymentsProvider(contextProvider.get(), authenticatedApiClientProvider.get(), accountControllerProvider.get());
    }

    public static b_2<PaymentsProvider> create(a_2<Context> contextProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<AccountController> accountControllerProvider) {  
        return new PaymentsProvider_Factory(contextProvider, authenticatedApiClientProvider, accountControllerProvider);
    }
}
