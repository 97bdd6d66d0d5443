/*
 * Declares two authenticated calls on the customer transaction endpoint: listing open payments,
 * filtered by state and capped by maxResults, and posting a settlement for one payment by its id.
 */
package com.prironia.communication.api.authenticated;

import com.prironia.auth.lib.annotations.Authenticated;
import com.prironia.auth.lib.annotations.Authentication;
import com.prironia.communication.api.authenticated.dto.payment.OpenPaymentDto;
import com.prironia.model.PaymentState;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedOutput;

import rx.Observable;

@Authentication(2131296844)
public interface OpenPaymentsApi {

	@Authenticated
	@GET("/accounting/customer/transaction")
	Observable<List<OpenPaymentDto>> getOpenPayments(
		@Query("maxResults") int maxResults,
		@Query("state") PaymentState stateFilter);

	/**
	 * Returns Observable<Void>, so callers learn only of completion or failure, not a response
	 * body.
	 */
	@Authenticated
	@POST("/accounting/customer/transaction/{paymentId}/settlement")
	Observable<Void> postTransaction(
		@Path("paymentId") String paymentId,
		@Body TypedOutput emptyBody
	);
}
