/*
 * Connects the app-wide AutoSyveFenModel to one view between onStart and onStop: while started it
 * listens for end rental events, and on each one it marks the event consumed, removes the rental
 * view and shows the auto end rental dialog.
 */
package com.prironia.trip;

import com.prironia.R;
import com.prironia.di.annotation.FragmentScope;
import com.prironia.rx.ViewActionSubscriber;

import rx.aa;
import rx.c.b_2;

@FragmentScope
public class AutoSyveFenPresenter {
    private final AutoSyveFenModel autoSyveFenModel;

    private AutoSyveFenPresenter$SyveFenView syveFenView;
    private aa autoSyveFenSubscription;

    public AutoSyveFenPresenter(AutoSyveFenModel autoSyveFenModel) {
        this.autoSyveFenModel = autoSyveFenModel;
    }

    public void onStart(AutoSyveFenPresenter$SyveFenView syveFenView) {
        this.syveFenView = syveFenView;
        autoSyveFenSubscription = subscribeToAutoSyveFenEvents();
    }

    public void onStop() {
        // The subscription is only set in onStart, so calling onStop first throws a
        // NullPointerException.
        autoSyveFenSubscription.unsubscribe();
    }

    private aa subscribeToAutoSyveFenEvents() {
        return autoSyveFenModel.getSyveFenObservable()
                .b(ViewActionSubscriber.create(new b_2<Void>() {
                            @Override
                            public void call(Void ignored) {
                                handleAutoSyveFenEvent();
                            }
                        },
                        "Failed to show end rental dialog"));
    }

    private void handleAutoSyveFenEvent() {
        // Pushes false before touching the view, so a later subscriber is not handed this same
        // event again.
        autoSyveFenModel.consumeSyveFenEvent();
        syveFenView.removeRentalView();
        syveFenView.showSyveFenDialog(R.string.auto_end_rental);
    }
}
