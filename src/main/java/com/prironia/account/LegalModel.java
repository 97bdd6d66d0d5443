/*
 * Wraps the authenticated API client's terms endpoints as observables of Boolean, turning any
 * request failure into false instead of an error.
 */
package com.prironia.account;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.LegalEntity;
import com.prironia.rx.operators.CompletionOperator;

import retrofit.mime.TypedByteArray;

import rx.Observable;

public class LegalModel {

	private final AuthenticatedApiClient authenticatedApiClient;

	public LegalModel(AuthenticatedApiClient authenticatedApiClient) {
		this.authenticatedApiClient = authenticatedApiClient;
	}

	public Observable<Boolean> checkTermsAccepted(LegalEntity legalEntity) {
		// contains relies on LegalEntity equality, and a failed fetch reports the terms as not
		// accepted instead of passing the error on.
		return authenticatedApiClient.getAcceptedTerms().map(legalEntities -> legalEntities.contains(legalEntity)).onErrorReturn(ex -> false);
	}

	public Observable<Boolean> acceptTerms(long docId) {
		TypedByteArray post = new TypedByteArray("application/json", "".getBytes());
		// Any response counts as acceptance and any error maps to false, so subscribers don't see
		// onError from the request itself.
		Observable<Boolean> acceptTermsObservable = authenticatedApiClient.acceptTerms(docId, post).map(response -> true).onErrorReturn(error -> false).lift(CompletionOperator.create());
		return acceptTermsObservable;
	}
}
