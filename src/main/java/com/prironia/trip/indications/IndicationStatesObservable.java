/*
 * Emits which rental indication to show by combining three boolean streams. The first tells
 * whether the view is showing; it starts true and then follows showHideObservable. The second is
 * true only when the cow connection is anything but COW_DISCONNECTED and network connectivity is
 * up. The third is true when the vehicle is in its home area; each vehicle info update reads the
 * end-rental criteria again, and errors lead to a retry governed by RetryWhenCowConnected. Each
 * subscriber gets a fixed-priority state with repeats removed.
 */
package com.prironia.trip.indications;

import android.content.Context;

import com.prironia.android.cow.workflow.SyveFenCriteria;
import com.prironia.communication.broadcast.BroadcastFactory;
import com.prironia.communication.model.VehicleInfoUpdatedEvent;
import com.prironia.communication.net.RetryWhenCowConnected;
import com.prironia.cow.CowConnectionState;

import java.util.Arrays;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.subjects.PublishSubject;

public class IndicationStatesObservable extends Observable<IndicationState> {

    public IndicationStatesObservable(Context context, Observable<CowConnectionState> cowConnectionObservable, Single<SyveFenCriteria[]> syveFenCriteriaObservable, Observable<VehicleInfoUpdatedEvent> vehicleInfoUpdatedObservable, PublishSubject<Boolean> showHideObservable) {
        super(new IndicationStatesOnSubscribe(context, cowConnectionObservable, vehicleInfoUpdatedObservable, syveFenCriteriaObservable, showHideObservable));
    }

    /**
     * The three streams are built once per observable, in the constructor. Each subscriber then
     * runs its own combineLatest over them, so the upstream sources are subscribed once per
     * subscriber.
     */
    static class IndicationStatesOnSubscribe implements OnSubscribe<IndicationState> {

        private final Observable<Boolean> showHideFragmentSubject;
        private final Observable<Boolean> isFullyConnectedObservable;
        private final Observable<Boolean> inHomeAreaObservable;
        private final Observable<Boolean> cowConnected;

        private IndicationStatesOnSubscribe(
            final Context context, final Observable<CowConnectionState> cowConnectionObservable, final Observable<VehicleInfoUpdatedEvent> vehicleInfoUpdatedObservable, final Single<SyveFenCriteria[]> syveFenCriteriaObservable,
            final PublishSubject<Boolean> showHideObservable) {

            // The starting true lets combineLatest emit before any show/hide event arrives.
            showHideFragmentSubject = showHideObservable.startWith(true);
            // The connection starts as false, so until the first connection state arrives the
            // result is NO_NETWORK, for example with showing true, connected false and in area
            // true.
            cowConnected = cowConnectionObservable.map(connectionState -> connectionState != CowConnectionState.COW_DISCONNECTED).startWith(false);
            // Connectivity starts as true, and distinctUntilChanged drops repeated broadcasts of
            // the same value. The combined value needs both the cow connection and the network.
            isFullyConnectedObservable = Observable.combineLatest(
                cowConnected,
                BroadcastFactory.fromNetworkConnectivity(context).startWith(true).distinctUntilChanged(), (b1, b2) -> b1 && b2
            );
            // Out of home area whenever the end-rental criteria include the business area
            inHomeAreaObservable = vehicleInfoUpdatedObservable
                .flatMap(update -> syveFenCriteriaObservable.a()
                    .map(syveFenCriteria -> !Arrays.asList(syveFenCriteria).contains(SyveFenCriteria.BUSINESSAREA)))
                .startWith(true).retryWhen(RetryWhenCowConnected.create(cowConnectionObservable));
        }

        @Override
        public void call(final Subscriber<? super IndicationState> subscriber) {
            // An already-unsubscribed subscriber gets nothing. Adding the inner subscription to
            // the subscriber ties the combineLatest to its lifetime.
            if (!subscriber.isUnsubscribed()) {
                subscriber.add(
                    Observable.combineLatest(
                        showHideFragmentSubject,
                        isFullyConnectedObservable,
                        inHomeAreaObservable,
                        (isShowing, isFullyConnected, inHomeArea) -> {
                            // Priority is hiding, then no network, then out of home area. For
                            // example, showing true, connected false and in area false yields
                            // NO_NETWORK, because the connectivity check comes first.
                            if (!isShowing) {
                                return IndicationState.IS_HIDING;
                            } else if (!isFullyConnected) {
                                return IndicationState.NO_NETWORK;
                            } else if (!inHomeArea) {
                                return IndicationState.OUT_OF_HOME_AREA;
                            } else {
                                return IndicationState.DEFAULT;
                            }
                        }
                    ).distinctUntilChanged().subscribe(subscriber)
                );
            }
        }
    }
}
