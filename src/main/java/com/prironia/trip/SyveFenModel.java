/*
 * Keeps the latest end-rental type in a BehaviorSubject so later subscribers receive a pending
 * event; consuming pushes null, which the observable filters out.
 */
package com.prironia.trip;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SyveFenModel {

	public enum SyveFenType {
		AUTOMATIC,
		MANUAL
	}

	private final BehaviorSubject<SyveFenType> syveFenSubject = BehaviorSubject.a();

	public Observable<SyveFenType> getSyveFenObservable() {
		return syveFenSubject.filter(type -> type != null);
	}

	public void emitSyveFenEvent(SyveFenType syveFenType) {
		syveFenSubject.onNext(syveFenType);
	}

	public void consumeSyveFenEvent() {
		syveFenSubject.onNext(null);
	}
}
