/*
 * Shares one stream of account notification responses, fetched from the authenticated API client
 * and fetched again on each refresh() call, with every fetch composed through RetryTransformer
 * tagged with this class's simple name.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.AccountNotificationResponse;
import com.prironia.rx.transformers.RetryTransformer;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class AccountNotificationsProvider {
	private final Observable<AccountNotificationResponse> accountNotificationObservable;
	/**
	 * Seeded with null, so the first subscriber triggers a fetch at once; each later onNext starts
	 * another fetch.
	 */
	private BehaviorSubject<Void> refreshNow = BehaviorSubject.create((Void) null);

	public AccountNotificationsProvider(AuthenticatedApiClient authenticatedApiClient, Context clientContext) {
		// switchMap drops an unfinished fetch when a refresh arrives, and replay(1).refCount()
		// gives late subscribers the last response over one shared upstream subscription.
		accountNotificationObservable = refreshNow.switchMap(x ->
				authenticatedApiClient.getAccountNotifications()
						.compose(RetryTransformer.create(clientContext, AccountNotificationsProvider.class.getSimpleName())))
				.replay(1).refCount();
	}

	public Observable<AccountNotificationResponse> getAccountNotificationObservable() {
		return accountNotificationObservable;
	}

	public void refresh() {
		refreshNow.onNext(null);
	}
}
