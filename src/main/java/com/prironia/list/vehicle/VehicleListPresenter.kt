/*
 * Feeds the vehicle list view a Loading state followed by a Loaded state for each grouped vehicle
 * list, delivered on the mainThread scheduler. attachView starts a subscription and keeps it in
 * disposables, and onStop passes that composite to e().
 */
package com.prironia.list.vehicle

import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.presentation.Presenter
import sysalio.velbetia.sdk.rxjava.Flowable
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.ObservableSource
import sysalio.velbetia.sdk.rxjava.Scheduler
import sysalio.velbetia.sdk.rxdisposables.CompositeDisposable
import sysalio.velbetia.sdk.rxkotlin.plusAssign
import sysalio.velbetia.sdk.vehiclelist.GroupedListVehicleProvider
import sysalio.velbetia.sdk.vehiclelist.GroupedListVehicles
import sysalio.velbetia.sdk.vehiclelist.VehicleListState

import com.prironia.rx.observers.subscribeFlowableStrictly

import io.reactivex.rxjava3.core.BackpressureStrategy

class VehicleListPresenter(
    private val groupedListVehicleProvider: GroupedListVehicleProvider,
    private val scheduler: Scheduler,
    private val mainThread: Scheduler
) : Presenter<StateReceiver<in VehicleListState>> {

    private fun GroupedListVehicles.toViewState(): VehicleListState.Loaded {
        return VehicleListState.Loaded(this)
    }

    private fun getVehicleSource(): ObservableSource<GroupedListVehicles> {
        return groupedListVehicleProvider.groupedVehicles()
    }

    private val disposables = CompositeDisposable()

    /**
     * Deferred so groupedVehicles() is requested anew for each attachView call.
     */
    private val stateStream = Observable.defer(::getVehicleSource)

    override fun attachView(view: StateReceiver<in VehicleListState>) {
        // concat subscribes to the vehicle stream only after Loading has been emitted, so the view
        // always sees Loading first. DROP discards groupings that arrive while downstream has no
        // outstanding request.
        val flowable = Flowable.concat(
                Flowable.just(VehicleListState.Loading)
                        .observeOn(mainThread),

                stateStream
                        .toFlowable(BackpressureStrategy.DROP)
                        .map { it.toViewState() }
                        .observeOn(scheduler)
        ).observeOn(mainThread)

        // Each attachView adds one more subscription to the composite.
        disposables += flowable.subscribeFlowableStrictly {
            view.updateState(it)
        }
    }


    override fun onStop() {
        disposables.e()
    }
}
