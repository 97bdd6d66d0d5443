/*
 * Turns the interactor's payment profile stream into view states and lets callers force a reload.
 * The stream is wrapped once at construction, and both onStart and refresh use that same wrapped
 * stream. unsubscribe has to follow onStart, because the disposable is only assigned there.
 */
package com.prironia.payment.ui.methods

import sysalio.velbetia.sdk.paymentmethods.PaymentProfilesView
import sysalio.velbetia.sdk.paymentmethods.buildState
import sysalio.velbetia.sdk.paymentprofiles.PaymentProfilesInteractor
import sysalio.velbetia.sdk.refresh.Refreshable

import com.prironia.rx.observables.RefreshableObservable
import com.prironia.rx.observers.subscribeObservableStrictly

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

class PaymentProfilesPresenter(
        paymentProfilesInteractor: PaymentProfilesInteractor,
        private val scheduler: Scheduler
) : Refreshable {

    private val paymentsProfilesObservable: RefreshableObservable<PaymentProfilesInteractor.Result> =
            RefreshableObservable.create(paymentProfilesInteractor.observePaymentProfiles())

    private lateinit var disposable: Disposable

    fun onStart(view: PaymentProfilesView) {
        // Consecutive equal results are dropped before buildState maps them, and the states are
        // delivered to the view on the injected scheduler.
        disposable = buildState(paymentsProfilesObservable.distinctUntilChanged())
                .observeOn(scheduler)
                .subscribeObservableStrictly(onNext = { view.updateState(it) })
    }

    fun unsubscribe() {
        disposable.dispose()
    }

    override fun refresh(): Completable = paymentsProfilesObservable.refresh()

}
