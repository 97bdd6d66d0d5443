/*
 * Drives an open-payments screen: onStart binds the view to the adapter and opens two streams, one
 * loading the payment list and one posting a payment per adapter click, and onStop cancels both at
 * once. The list loads at start and on each refresh signal from the view, retries failures, and
 * passes results to handlePayments, which fills the adapter or closes the screen. onStart must run
 * before onStop, and both streams read the shared view field.
 */
package com.prironia.payment;

import android.content.Context;

import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.model.OpenPayment;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.utils.LogWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class OpenPaymentsPresenter {

    private final OpenPaymentsModel openPaymentsModel;
    private final Scheduler mainScheduler;
    private final Observable<?> retryObservable;

    private OpenPaymentView view;
    private OpenPaymentsAdapter adapter;
    private CompositeSubscription subscriptions;

    public OpenPaymentsPresenter(OpenPaymentsModel openPaymentsModel, OpenPaymentsAdapter adapter) {
        this.openPaymentsModel = openPaymentsModel;
        this.adapter = adapter;
        this.mainScheduler = AndroidSchedulers.a();
        // Emits once after three seconds; the last retry stage maps each error to this timer, so a
        // failed load is resubscribed three seconds later, with no retry limit.
        this.retryObservable = Observable.timer(3L, TimeUnit.SECONDS);
    }

    public void onStart(OpenPaymentView view) {
        this.view = view;
        view.setAdapter(adapter);

        subscriptions = new CompositeSubscription(
                subscribeToOpenPayments(),
                subscribeToPaymentClicks()
        );
    }

    public void onStop() {
        // Unsubscribing also triggers the doOnUnsubscribe hook of the list stream, which calls
        // setRefreshEnabled(false).
        subscriptions.unsubscribe();
    }

    private Subscription subscribeToPaymentClicks() {
        // Any error from postPayment reaches LogWrapper::e and ends this subscription, so later
        // clicks go unhandled until the next onStart.
        return adapter.onClick()
                .doOnNext(paymentView -> view.showInfoDialog())
                .doOnNext(adapter::setPending)
                .flatMap(openPaymentsModel::postPayment)
                .subscribe(succeed -> {/* do nothing */
                }, LogWrapper::e);
    }

    private Subscription subscribeToOpenPayments() {
        // startWith(null) triggers the first load without a refresh signal; switchMap drops an
        // in-flight load when a newer refresh arrives.
        return view.onRefreshPayments()
                .startWith((Void) null)
                .doOnNext(paymentView -> view.setRefreshEnabled(true))
                .switchMap((v) -> openPaymentsModel.getOpenPayments())
                .retryWhen(new RetryWithConnectivity(view.getContext()))
                .retryWhen(observable -> observable.flatMap(throwable -> retryObservable))
                .observeOn(mainScheduler)
                .doOnUnsubscribe(() -> view.setRefreshEnabled(false))
                .subscribe(
                        ViewActionSubscriber.create(this::handlePayments, "OnRefresh OpenPayments failed")
                );
    }

    final void handlePayments(List<OpenPayment> openPayments) {
        view.setRefreshEnabled(false);
        // An empty list finishes the screen instead of showing an empty adapter.
        if (openPayments.size() <= 0) {
            view.finishActivity();
        } else {
            adapter.setData(openPayments);
        }
    }

    interface OpenPaymentView {
        void showInfoDialog();

        void setRefreshEnabled(boolean isRefreshing);

        void finishActivity();

        void setAdapter(OpenPaymentsAdapter adapter);

        Observable<Void> onRefreshPayments();

        Context getContext();
    }
}
