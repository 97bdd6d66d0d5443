/*
 * Turns each swipe refresh into one run of every registered refreshable and reports the states of
 * that run to the bound view. onRefresh pushes into a relay. onStart subscribes to the relay and
 * must come before unbindView, which disposes that subscription. switchMap drops a run that has
 * not finished when a new pull arrives.
 */
package payment.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly
import scopes.Injectable

@Injectable class MultiSwipeRefreshPresenter(private val scheduler: Scheduler) : SwipeRefreshLayout.OnRefreshListener {

    private val refreshables = mutableListOf<RefreshableView>()
    private val relay = PublishRelay.create<Any>()
    private lateinit var disposable: Disposable

    fun addRefreshable(refreshable: RefreshableView) {
        refreshables.add(refreshable)
    }

    fun onStart(view: MultiSwipeRefreshView) {
        // Each refresh request reports loading first, then idle once all refreshables have completed
        disposable = relay.switchMap {
            // The list is read at each pull, so refreshables added after onStart join later
            // refreshes. With none registered, merge completes at once and idle comes right after
            // loading.
            mergeRefreshables(refreshables)
                .andThen(Observable.just<MultiSwipeRefreshView.RefreshState>(MultiSwipeRefreshView.RefreshState.IdleState))
                .startWithItem(MultiSwipeRefreshView.RefreshState.LoadingState)
        }
            .observeOn(scheduler)
            .subscribeStrictly(
                onNext = { view.updateState(it) })
    }

    /**
     * A refreshable that errors counts as done, so the merged result still completes.
     */
    private fun mergeRefreshables(refreshables: Iterable<RefreshableView>): Completable =
        Completable.merge(refreshables.map { it.refreshEvents().onErrorComplete() }.toList())

    fun unbindView() {
        disposable.dispose()
    }

    override fun onRefresh() {
        // PublishRelay keeps no value, so a pull made while no subscription is live is dropped.
        relay.accept(Any())
    }
}
