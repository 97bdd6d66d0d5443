/*
 * Supplies the open payments that match the region emitted by regionModel. For a China region it
 * asks the client with 5 and PaymentState.FAILED, then keeps only payments whose settlementAllowed
 * is true. Any other region emits an empty list. postPayment posts a transaction for the payment's
 * number.
 */
package com.prironia.payment;

import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.model.OpenPayment;
import com.prironia.model.PaymentState;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class OpenPaymentsModel {

    private final OpenPaymentsApiClient client;
    private RegionModel regionModel;

    public OpenPaymentsModel(OpenPaymentsApiClient client, RegionModel regionModel) {
        this.client = client;
        this.regionModel = regionModel;
    }

    public Observable<List<OpenPayment>> getOpenPayments() {
        return regionModel.observableRegion()
                .flatMap(region -> {
                    if (Region.isChina(region)) {
                        return client.getOpenPayments(5, PaymentState.FAILED)
                                .flatMap(list -> filterAllowedOpenPayments(list));
                    } else {
                        // Other regions get an empty list rather than an error, so subscribers
                        // receive a list in every region.
                        return emitEmptyData();
                    }
                });
    }

    public Observable<Void> postPayment(OpenPayment payment) {
        return client.postTransaction(payment.number);
    }

    private Observable<List<OpenPayment>> emitEmptyData() {
        return Observable.just(Collections.emptyList());
    }

    /**
     * Wraps the filtered list in an Observable so it can be returned from flatMap, and drops every
     * entry whose settlementAllowed is false.
     */
    final Observable<List<OpenPayment>> filterAllowedOpenPayments(List<OpenPayment> list) {
        return Observable.just(Collections3.filter(list, op -> op.settlementAllowed));
    }
}
