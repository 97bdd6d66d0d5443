/*
 * Shows the contact screen's FAQ only while a one-shot location lookup found a location and the
 * latest reported network state is connected. onStart binds the view and subscribes,
 * setNetworkConnected feeds connectivity, and the looked-up location is also kept for
 * getLatestVisitedLocation.
 */
package com.prironia.contacts;

import com.prironia.framework.PresenterView;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.utils.LogWrapper;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class ContactActivityPresenter {
    public interface ContactView extends PresenterView {
        void setFaqVisibility(boolean visible);
    }

    private CurrentLocationProvider currentLocationProvider;
    private CompositeSubscription subscriptions;

    // Keeps the latest location so it can be read after the lookup completed
    private BehaviorSubject<Location> currentLocationSubject;
    private BehaviorSubject<Boolean> isConnectedSubject;
    private ContactView contactView;

    public ContactActivityPresenter(CurrentLocationProvider currentLocationProvider) {
        subscriptions = new CompositeSubscription();
        currentLocationSubject = BehaviorSubject.a();
        isConnectedSubject = BehaviorSubject.a();
        this.currentLocationProvider = currentLocationProvider;
    }

    /**
     * Takes only the first emitted location and records it in currentLocationSubject before
     * mapping it to presence, so a null location yields false and hides the FAQ.
     */
    private Observable<Boolean> isZoomedInLocationObservable() {
        return currentLocationProvider.getCurrentLocationNullableWithRefresh()
                .take(1)
                .doOnNext(location -> currentLocationSubject.onNext(location))
                .map(location -> location != null);
    }

    /**
     * The view is stored before subscribing because subscribeToShowFaq binds
     * contactView::setFaqVisibility to it; a view not implementing ContactView throws
     * ClassCastException here.
     */
    public void onStart(PresenterView contactView) {
        this.contactView = (ContactView) contactView;
        subscriptions.a(subscribeToShowFaq());
    }

    public void onStop() {
        subscriptions.a();
    }

    private Subscription subscribeToShowFaq() {
        // combineLatest emits nothing until setNetworkConnected has run at least once; after that
        // each connectivity change re-emits, e.g. location present and connected true shows the
        // FAQ, connected false hides it.
        final Observable<Boolean> connectedObserver = Observable.combineLatest(isZoomedInLocationObservable(),
                isConnectedSubject, (locationPresent, isConnected) -> locationPresent && isConnected);

        return connectedObserver.subscribe(contactView::setFaqVisibility, LogWrapper::e);
    }

    public void setNetworkConnected(boolean isConnected) {
        isConnectedSubject.onNext(isConnected);
    }

    public Location getLatestVisitedLocation() {
        return currentLocationSubject.b();
    }
}
