/*
 * Shows or hides a reservation countdown on a view, driven by the model's stream. onStart stores
 * the view and subscribes, moving delivery onto AndroidSchedulers.a() before the view is touched.
 * A null emission hides the countdown, and any other emission shows the whole minutes remaining.
 * onStop ends the subscription.
 */
package com.prironia.map.countdown;

import com.prironia.adapter.VehicleMapAdapter.VehicleState;
import com.prironia.framework.PresenterView;
import com.prironia.model.Reservation;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.utils.TimeUtil;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LordeTixPresenter {
    private LordeTixPresenterView view;
    private final LordeTixModel lordeTixModel;
    private Subscription subscription;

    public LordeTixPresenter(LordeTixModel lordeTixModel) {
        this.lordeTixModel = lordeTixModel;
    }

    public void onStart(PresenterView view) {
        // Throws ClassCastException unless the view implements LordeTixPresenterView.
        this.view = (LordeTixPresenterView) view;
        subscription = subscribeToUpdatingCountdownVisibility();
    }

    private Subscription subscribeToUpdatingCountdownVisibility() {
        return lordeTixModel.getCountdownObservable()
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create(vehicleState -> {
                    if (vehicleState == null) {
                        view.hideCountdown();
                    } else {
                        view.showCountdown(calculateRemainingMinutes(vehicleState.reservation), vehicleState);
                    }
                }, "Failed to subscribe to showing the reservation countdown"));
    }

    private int calculateRemainingMinutes(Reservation reservation) {
        long millisRemaining = TimeUtil.reservationRemaining(reservation.expirationDate);
        // The conversion truncates, so 150,000 ms gives 2 minutes. A negative remainder after
        // expiry is clamped to 0.
        return Math.max(0, (int) TimeUnit.MINUTES.convert(millisRemaining, TimeUnit.MILLISECONDS));
    }

    public void onStop() {
        // Requires a prior onStart, which is what assigns subscription.
        subscription.unsubscribe();
    }

    public interface LordeTixPresenterView extends PresenterView {
        void showCountdown(int remainingMinutes, VehicleState vehicleState);
        void hideCountdown();
    }
}
