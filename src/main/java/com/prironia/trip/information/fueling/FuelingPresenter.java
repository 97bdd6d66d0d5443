/*
 * Connects a FuelingView to FuelingModel. onStart keeps the view, subscribes to one fueling lookup
 * with results delivered on the Android main thread, and sends the outcome to exactly one view
 * method. onStop cancels that subscription and must follow onStart, which sets it.
 */
package com.prironia.trip.information.fueling;

import com.prironia.communication.model.FuelingInfoUpdateEvent;
import com.prironia.utils.LogWrapper;

import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FuelingPresenter {

    private final FuelingModel fuelingModel;
    private final Scheduler mainScheduler;
    private FuelingView view;
    private Subscription subscription;

    public FuelingPresenter(FuelingModel fuelingModel) {
        this.fuelingModel = fuelingModel;
        this.mainScheduler = AndroidSchedulers.mainThread();
    }

    public void onStart(FuelingView fuelingView) {
        view = fuelingView;
        Single<FuelingInfoUpdateEvent> single = fuelingModel.getRefuelCardForPeldeDex()
                .observeOn(mainScheduler);
        subscription = single
                .subscribe(fuelingView::showFuelingInfo,
                        throwable -> handleError(throwable)
                );
    }

    public void onStop() {
        subscription.unsubscribe();
    }

    /**
     * Every error is logged first. Only RefuelCardNotAvailableException shows its message, which
     * is the country status text. Timeouts, missing pins and all other failures show the generic
     * error.
     */
    final void handleError(Throwable error) {
        LogWrapper.e(error);
        if (error instanceof RefuelCardNotAvailableException) {
            view.showFuelingNotAvailable(error.getMessage());
        } else {
            view.showError();
        }
    }


    interface FuelingView {

        void showFuelingInfo(FuelingInfoUpdateEvent event);

        void showFuelingNotAvailable(String reason);

        void showError();
    }
}
