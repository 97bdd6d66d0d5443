/*
 * Collects Refreshable instances and, on each swipe, refreshes them all at once, reporting
 * Refreshing and then Refreshed to the view. onRefresh pushes each swipe into a relay, and onStart
 * subscribes to it. A relay with no subscriber drops items, so swipes before onStart or after
 * unsubscribe produce no state.
 */
package com.prironia.payment.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import sysalio.velbetia.sdk.refresh.MultiSwipeRefreshView
import sysalio.velbetia.sdk.refresh.Refreshable

import com.prironia.rx.observers.subscribeObservableStrictly
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

class MultiSwipeRefreshPresenter(private val scheduler: Scheduler) : SwipeRefreshLayout.OnRefreshListener {

    private val refreshRelay: PublishRelay<Any> = PublishRelay.create()

    private val refreshables = mutableListOf<Refreshable>()

    private lateinit var disposable: Disposable

    fun onStart(view: MultiSwipeRefreshView) {
        disposable = refreshRelay
                .switchMap {
                    refreshables.mergeRefreshes()
                            .andThen(Observable.just<MultiSwipeRefreshView.State>(MultiSwipeRefreshView.State.Refreshed))
                            .startWithItem(MultiSwipeRefreshView.State.Refreshing)
                }
                .observeOn(scheduler)
                .subscribeObservableStrictly(onNext = { view.updateState(it) })
    }

    fun unsubscribe() {
        disposable.dispose()
    }

    /**
     * Merges the refresh commands of all refreshables into one Completable
     */
    private fun Iterable<Refreshable>.mergeRefreshes(): Completable {
        // Errors become completion, so a failing refreshable neither cancels the others nor leaves
        // the spinner showing, as Completable.merge would otherwise fail on the first error.
        val allRefreshCommands = map { it.refresh().onErrorComplete() }.toList()
        return Completable.merge(allRefreshCommands)
    }

    /**
     * Triggers a refresh of all registered refreshables
     */
    override fun onRefresh() {
        refreshRelay.accept(Any())
    }

    fun addRefreshable(refreshable: Refreshable) {
        refreshables.add(refreshable)
    }

}
