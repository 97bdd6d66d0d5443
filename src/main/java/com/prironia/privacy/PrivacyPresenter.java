/*
 * Connects a PrivacyView to a PrivacyModel. onStart stores the view, subscribes it to privacy
 * policy URLs delivered on the main thread, and pushes the stored analytics flag. onStop drops the
 * subscriptions, and opt-out changes go straight to the model. onStart must run before any URL
 * arrives, because the subscriber calls the stored view.
 */
package com.prironia.privacy;

import com.prironia.framework.PresenterView;
import com.prironia.rx.ViewActionSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PrivacyPresenter {

    private PrivacyView view;
    /**
     * Static, so every presenter instance adds to and clears the same set. clear() unsubscribes
     * all of them but leaves the set usable for the next onStart.
     */
    private static CompositeSubscription startStopSubscriptions = new CompositeSubscription();
    private PrivacyModel privacyModel;

    PrivacyPresenter(final PrivacyModel privacyModel) {
        this.privacyModel = privacyModel;
    }

    public void onStart(PresenterView view) {
        this.view = (PrivacyView) view;
        startStopSubscriptions.addAll(subscribeToPrivacyPolicy());
        this.view.setAnalyticsDisabled(privacyModel.isAnalyticsDisabled());
    }

    public void onStop() {
        startStopSubscriptions.clear();
    }

    private Subscription subscribeToPrivacyPolicy() {
        return privacyModel.observePrivacyPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(
                        url -> view.displayPrivacyPolicy(url),
                        "Failed to subscribe to privacy policy"));
    }

    void setAnalyticsDisabled(boolean isAnalyticsDisabled) {
        privacyModel.setAnalyticsDisabled(isAnalyticsDisabled);
    }

    interface PrivacyView extends PresenterView {
        void displayPrivacyPolicy(String url);
        void setAnalyticsDisabled(boolean isAnalyticsDisabled);
    }
}
