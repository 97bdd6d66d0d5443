/*
 * Drives a StateView through the vehicle list states: first a loading state, then one loaded state
 * for each grouped list. onStart wires the stream and adds its subscription to a shared
 * CompositeDisposable. dispose clears that container, so onStart can be called again afterwards.
 */
package list.vehicle

import scopes.Injectable
import framework.StateView
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.plusAssign
import rx.observers.subscribeStrictly

@Injectable
class VehicleListPresenter(
    private val groupedListVehicleProvider: GroupedListVehicleProvider,
    private val scheduler: Scheduler,
    private val mainThread: Scheduler
) {

    private val disposables = CompositeDisposable()
    /**
     * Defer reads the provider's groupedVehicles only when a subscription is made.
     */
    private val state: Observable<GroupedVehicleList> =
        Observable.defer { groupedListVehicleProvider.groupedVehicles }

    fun onStart(view: StateView<VehicleListState>) {
        // The loading state goes out first, then each grouped list as it arrives
        val inputSource = Flowable.concat(
            Flowable.just(VehicleListState.LoadingState).observeOn(mainThread),
            state.toFlowable(BackpressureStrategy.DROP)
                .map(StateMapper)
                .observeOn(scheduler)
        ).observeOn(mainThread)

        disposables += inputSource.subscribeStrictly(
            onNext = { view.updateState(it) }
        )
    }

    fun dispose() {
        // clear disposes current subscriptions but leaves the container usable for a later
        // onStart.
        disposables.clear()
    }

    private object StateMapper : Function<GroupedVehicleList, VehicleListState.Loaded> {
        override fun apply(t: GroupedVehicleList): VehicleListState.Loaded {
            return VehicleListState.Loaded(t)
        }
    }
}
