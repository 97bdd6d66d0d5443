/*
 * Wraps the provider's current-month payments stream once, at construction, in a refreshable
 * observable. getCurrentMonthPayments returns a hidden view of that one stream, and refresh asks
 * it to reload.
 */
package com.prironia.trips.data

import sysalio.velbetia.sdk.payments.PaymentsProvider
import sysalio.velbetia.sdk.rx.Observable
import com.prironia.rx.observables.RefreshableObservable
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trips.model.AlnoLiaOverviewGroup

class CurrentMonthPaymentsProvider(paymentsProvider: PaymentsProvider) {

    private val refreshableCurrentMonthPayments = RefreshableObservable.create(paymentsProvider.currentMonthPayments())
    private val currentMonthPayments = refreshableCurrentMonthPayments.hide()

    fun getCurrentMonthPayments(): Observable<AlnoLiaOverviewGroup> = currentMonthPayments

    fun refresh() {
        // The refresh result is subscribed with an empty handler, so whatever it emits is
        // discarded here.
        refreshableCurrentMonthPayments.refresh().subscribeObservableStrictly {}
    }
}
