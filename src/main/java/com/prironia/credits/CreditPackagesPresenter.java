/*
 * Connects a CreditPackagesView to the package list and package errors of CreditPackagesProvider.
 * onStart stores the view and subscribes to both streams on the given scheduler; onStop cancels
 * them. Each package list first updates the expiration warning model and then reaches the view,
 * while each error clears the model and shows an error message.
 */
package com.prironia.credits;

import com.prironia.framework.PresenterView;
import com.prironia.model.CreditPackage;
import com.prironia.rx.ViewActionSubscriber;

import java.util.List;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CreditPackagesPresenter {

    private final CreditPackagesProvider creditPackagesProvider;
    private final ExpirationWarningModel expirationWarningModel;
    private final Scheduler scheduler;
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();
    private CreditPackagesView view;

    /**
     * Lets callers pick the scheduler used for view updates; the public constructor uses the
     * Android main thread.
     */
    CreditPackagesPresenter(CreditPackagesProvider creditPackagesProvider, ExpirationWarningModel expirationWarningModel, Scheduler scheduler) {
        this.creditPackagesProvider = creditPackagesProvider;
        this.expirationWarningModel = expirationWarningModel;
        this.scheduler = scheduler;
    }

    public CreditPackagesPresenter(CreditPackagesProvider creditPackagesProvider, ExpirationWarningModel expirationWarningModel) {
        this(creditPackagesProvider, expirationWarningModel, AndroidSchedulers.mainThread());
    }

    /**
     * Any other view type is rejected with IllegalArgumentException before subscribing. Calling
     * onStart twice without onStop adds a second pair of subscriptions.
     */
    public void onStart(PresenterView view) {
        if (view instanceof CreditPackagesView) {
            this.view = (CreditPackagesView) view;
        } else {
            throw new IllegalArgumentException("This presenter can only handle CreditPackagesView");
        }
        startStopSubscriptions.addAll(
                subscribeToPackages(),
                subscribeToPackagesErrors()
        );
    }

    public void onStop() {
        // clear unsubscribes the current pair but leaves the composite usable, so a later onStart
        // can add new subscriptions.
        startStopSubscriptions.clear();
    }

    private Subscription subscribeToPackages() {
        return creditPackagesProvider.getPackages()
                .observeOn(scheduler)
                .subscribe(ViewActionSubscriber.create(packages -> {
                    // The warning model gets each package list before the view shows it.
                    expirationWarningModel.setExpirationWarning(packages);
                    view.showPackages(packages);
                }, "Failed to subscribe to car2go credit packages"));
    }

    private Subscription subscribeToPackagesErrors() {
        return creditPackagesProvider.getErrors()
                .observeOn(scheduler)
                .subscribe(ViewActionSubscriber.create(error -> {
                    expirationWarningModel.clear();
                    view.showPackagesErrorMessage();
                }, "Failed to observe on car2go package errors"));
    }

    interface CreditPackagesView extends PresenterView {

        void showPackages(List<CreditPackage> packages);

        void showPackagesErrorMessage();
    }
}
