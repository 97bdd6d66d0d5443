/*
 * Wraps OpenPaymentsApi so that each call waits for preconditionsManager.await() before reaching
 * the network, and converts fetched DTOs into OpenPayment models.
 */
package com.prironia.communication.api.authenticated;

import android.content.Context;

import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.model.OpenPayment;
import com.prironia.model.PaymentState;
import com.prironia.utils.EmptyBody;

import java.util.List;

import rx.Observable;

public class OpenPaymentsApiClient {

	private final AuthRestAdapter adapter;
	private final AuthenticatedPreconditionsManager preconditionsManager;
	/**
	 * Not final: updateContext replaces it, and calls made afterwards use the new instance.
	 */
	private OpenPaymentsApi openPaymentsApi;


	public OpenPaymentsApiClient(Context context, AuthenticatedPreconditionsManager preconditionsManager, AuthRestAdapter adapter) {
		this.preconditionsManager = preconditionsManager;
		this.adapter = adapter;

		updateContext(context);
	}

	public Observable<List<OpenPayment>> getOpenPayments(int maxResults, PaymentState stateFilter) {
		// Nothing is requested until await emits, and each value it emits triggers one request.
		return preconditionsManager.await()
				.flatMap((Void v) -> openPaymentsApi.getOpenPayments(maxResults, stateFilter))
				.map(OpenPaymentsApiConverter::convert);
	}

	public Observable<Void> postTransaction(String paymentId) {
		return preconditionsManager.await()
				.flatMap(ignored -> openPaymentsApi.postTransaction(paymentId, EmptyBody.INSTANCE));
	}

	public void updateContext(Context context) {
		// The constructor calls this too, so the field is set before any request.
		this.openPaymentsApi = adapter.create(context, OpenPaymentsApi.class);
	}
}
