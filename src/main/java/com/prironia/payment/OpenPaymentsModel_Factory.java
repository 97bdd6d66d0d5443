/*
 * Builds an OpenPaymentsModel on each get() from the current results of its two a_2 fields, for
 * the client and the region model. create wraps the constructor.
 */
package com.prironia.payment;

import a.a.b_2;

import c.a.a_2;

import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.location.RegionModel;

public final class OpenPaymentsModel_Factory implements b_2<OpenPaymentsModel> {
    private final a_2<OpenPaymentsApiClient> clientProvider;
    private final a_2<RegionModel> regionModelProvider;

    public OpenPaymentsModel_Factory(a_2<OpenPaymentsApiClient> clientProvider, a_2<RegionModel> regionModelProvider) {
        // These are assert statements, so the checks run only with assertions enabled.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert regionModelProvider != null;
        this.regionModelProvider = regionModelProvider;
    }

    @Override
    public OpenPaymentsModel get() {
        // Both dependencies are resolved at call time rather than in the constructor, so each
        // model built calls get() on each a_2 once.
        return new OpenPaymentsModel(this.clientProvider.get(), this.regionModelProvider.get());
    }

    public static b_2<OpenPaymentsModel> create(a_2<OpenPaymentsApiClient> clientProvider, a_2<RegionModel> regionModelProvider) {
        return new OpenPaymentsModel_Factory(clientProvider, regionModelProvider);
    }
}
