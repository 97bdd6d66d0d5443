/*
 * Keeps stored offline state in step with login and trip status while the app is in foreground.
 * One subscription copies the provider's driver state into the driver-state repository, writing
 * None when logged out. The other reads that same repository back and, during a Trip, turns
 * vehicle info into a stored rented vehicle. The second stream therefore depends on the first
 * one's writes.
 */
package com.prironia.cow.offlinedriverstate

import sysalio.velbetia.sdk.i40.Observable
import sysalio.velbetia.sdk.i40.Scheduler
import sysalio.velbetia.sdk.j40.CompositeDisposable
import sysalio.velbetia.sdk.j40.Disposable
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.LifecycleAware
import sysalio.velbetia.sdk.reactive.toObservable
import sysalio.velbetia.sdk.rental.OfflineRentedVehicleRepository

import com.prironia.account.UserAccountManager
import com.prironia.cow.client.CowClient
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly

/**
 * Monitors and updates [OfflineDriverState] and [com.prironia.rental.data.RentedVehicle] while the app is in foreground.
 * [com.prironia.rental.data.RentedVehicle] is taken from the vehicle info stream while the state is
 * [OfflineDriverState.Trip] and cleared otherwise.
 */
class OfflineDriverStateForegroundPresenter(
    private val cowClient: a<CowClient>,
    private val userAccountManager: a<UserAccountManager>,
    private val offlineDriverStateProvider: a<CacheableOfflineDriverStateProvider>,
    private val offlineDriverStateRepository: a<OfflineDriverStateRepository>,
    private val offlineRentedVehicleRepository: a<OfflineRentedVehicleRepository>,
    private val ioScheduler: a<Scheduler>
) : LifecycleAware {

    /**
     * Holds both foreground subscriptions; clearing it on background ends them, and onForeground
     * adds fresh ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * A missing stored state counts as not in trip, since an empty value is not a Trip.
     */
    private fun observeUserInTripState(): Observable<Boolean> = offlineDriverStateRepository.get().observeModel()
        .map { state -> state.value is OfflineDriverState.Trip }

    override fun onBackground() {
        disposables.clear()
    }

    override fun onForeground() {
        disposables.add(subscribeToDriverStateUpdate())
        disposables.add(subscribeToOfflineRentedVehicleUpdate())
    }

    /**
     * switchMap drops the provider stream when the user logs out, so a logout is written as None
     * instead of a stale state; the writes run on the io scheduler.
     */
    fun subscribeToDriverStateUpdate(): Disposable = userAccountManager.get().loggedIn
        .switchMap { isLoggedIn ->
            if (isLoggedIn) {
                offlineDriverStateProvider.get().observeRepositoryValue
            } else {
                Observable.just(OfflineDriverState.None)
            }
        }
        .observeOn(ioScheduler.get())
        .subscribeObservableStrictly { state ->
            offlineDriverStateRepository.get().putModel(state)
        }

    /**
     * Example: when logged in with a stored Trip, each vehicle info update is stored as a rented
     * vehicle. Leaving Trip or logging out emits empty, which clears it. distinctUntilChanged
     * skips repeated equal values, such as successive empties.
     */
    fun subscribeToOfflineRentedVehicleUpdate(): Disposable = userAccountManager.get().loggedIn
        .switchMap { isLoggedIn ->
            if (isLoggedIn) {
                observeUserInTripState()
                    .switchMap { inTripState ->
                        if (inTripState) {
                            cowClient.get().vehicleInfoContinuous
                                .toObservable()
                                .map { it.toRentedVehicle().toOptional() }
                        } else {
                            Observable.just(Optional.empty())
                        }
                    }
            } else {
                Observable.just(Optional.empty())
            }
        }
        .distinctUntilChanged()
        .subscribeObservableStrictly { state ->
            state.value?.let {
                offlineRentedVehicleRepository.get().put(it)
            } ?: kotlin.run { offlineRentedVehicleRepository.get().clear() }
        }
}
