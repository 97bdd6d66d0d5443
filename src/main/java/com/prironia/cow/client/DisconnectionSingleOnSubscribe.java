/*
 * Races a request against a disconnection event so the subscriber gets whichever arrives first:
 * the request's result or a CowException.
 */
package com.prironia.cow.client;

import com.prironia.cow.CowException;

import rx.Completable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Wraps the {@code cowRequest} to fail as soon as {@code cowDisconnectionEvent} issues.
 */
class DisconnectionSingleOnSubscribe<T> implements Single.OnSubscribe<T> {

	private final Single<T> cowRequest;
	private final Completable cowDisconnectionEvent;

	DisconnectionSingleOnSubscribe(Single<T> cowRequest, Completable cowDisconnectionEvent) {
		this.cowRequest = cowRequest;
		this.cowDisconnectionEvent = cowDisconnectionEvent;
	}

	private Single<T> onCowDisconnectionError() {
		// When the event completes, the callable throws, so this Single fails with the
		// disconnection error instead of emitting a value.
		return cowDisconnectionEvent.toSingle(() -> {throw CowException.disconnectionError();});
	}

	@Override
	public void call(SingleSubscriber<? super T> subscriber) {
		// take(1) stops at the first result, and adding the subscription lets the caller's
		// unsubscribe cancel both sources.
		subscriber.add(
			Single.merge(onCowDisconnectionError(), cowRequest)
				.take(1).toSingle()
				.subscribe(subscriber)
		);
	}
}
