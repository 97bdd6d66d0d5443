/*
 * Connects an ExpirationWarningModel to a view between onStart and onStop. onStart stores the view
 * and subscribes it to the model's warning stream, forwarding each string to
 * updateCreditOverviewExpirationMessage. That subscription is kept in startStopSubscriptions,
 * which onStop then acts on.
 */
package com.prironia.credits;

import com.prironia.framework.PresenterView;
import com.prironia.rx.ViewActionSubscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExpirationWarningPresenter {

    private ExpirationWarningView view;

    private final ExpirationWarningModel expirationWarningModel;
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();

    public ExpirationWarningPresenter(final ExpirationWarningModel expirationWarningModel) {
        this.expirationWarningModel = expirationWarningModel;
    }

    public void onStart(final ExpirationWarningView expirationWarningView) {
        // The view must be set before subscribeToWarnings runs, because the method reference
        // view::updateCreditOverviewExpirationMessage captures the field's value when it is
        // created, and a null view throws there.
        this.view = expirationWarningView;

        startStopSubscriptions.a(this.subscribeToWarnings());
    }

    public void onStop() {
        startStopSubscriptions.a();
    }

    private Subscription subscribeToWarnings() {
        // The second argument is the failure message handed to ViewActionSubscriber along with the
        // view callback.
        return expirationWarningModel.getExpirationWarning()
                .subscribe(ViewActionSubscriber.create(view::updateCreditOverviewExpirationMessage,
                        "Failed to observe on Expiration warnings."));
    }

    public interface ExpirationWarningView extends PresenterView {
        void updateCreditOverviewExpirationMessage(String message);
    }
}
