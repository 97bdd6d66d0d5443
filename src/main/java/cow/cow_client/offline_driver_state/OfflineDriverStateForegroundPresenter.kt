package cow.cow_client.offline_driver_state

import account.UserAccountManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import cow.offlinedriverstate.OfflineDriverState
import velmetro.FeedbackRepository
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import javax.inject.Singleton
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as subscribe
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Used to continually observe the offline driver state in the foreground.
 * Once we go to the background, all continuous observable streams are stopped.
 */
@Singleton
class OfflineDriverStateForegroundPresenter(
    private val cowClient: Lazy<CowClient>,
    private val userAccountManager: Lazy<UserAccountManager>,
    private val offlineDriverStateProvider: Lazy<CacheableOfflineDriverStateProvider>,
    private val offlineDriverStateRepository: Lazy<OfflineDriverStateRepository>,
    private val offlineRentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
    private val feedbackRepository: FeedbackRepository,
    private val ioScheduler: Lazy<Scheduler>
) : AppLifecycleListener {

    /**
     * Cleared, not disposed, on background so the same container can take new subscriptions on the
     * next foreground.
     */
    private val disposables = CompositeDisposable()

    /**
     * continuous stream that emits whether the stored offline driver state is a trip
     *
     * This is used by other observers as a control flow mechanism to know when we need to
     * be listening to updates again.
     */
    private fun observeUserInTripState(): Observable<Boolean> =
        offlineDriverStateRepository.get().observeModel()
            .map {
                // An empty stored value also yields false, so no stored state counts as not in a
                // trip.
                it.value is OfflineDriverState.Trip
            }

    override fun onBackground() {
        // clear() disposes both subscriptions; the streams restart only through onForeground.
        disposables.clear()
    }

    override fun onForeground() {
        // Each foreground call adds fresh subscriptions, relying on onBackground having cleared
        // the previous ones.
        disposables.addAll(subscribeToDriverStateUpdate(), subscribeToOfflineRentedVehicleUpdate())
    }

    /**
     * stores the driver state while logged in and [OfflineDriverState.None] when logged out;
     * the feedback is cleared once the driver is idle
     */
    fun subscribeToDriverStateUpdate(): Disposable {
        // switchMap drops the previous auth branch, so a logout stops provider updates before None
        // is stored.
        val observeDriverStateUpdate = userAccountManager.get().observeAuthState().switchMap { authenticated ->
            val stateUpdates = if (authenticated) {
                offlineDriverStateProvider.get().observeRepositoryValue
            } else {
                Observable.just<OfflineDriverState>(OfflineDriverState.None)
            }
            stateUpdates
        }.observeOn(ioScheduler.get())
        // Writes run on the io scheduler; feedback is cleared on every Idle emission, not only on
        // a change to Idle.
        return observeDriverStateUpdate.subscribe(
            onNext = {
                offlineDriverStateRepository.get().putModel(it)
                if (it is OfflineDriverState.Idle) feedbackRepository.clear()
            }
        )
    }

    /**
     * watch for the presence of a rented vehicle.
     * while logged in and in a trip the vehicle info of the cow client is stored,
     * otherwise an empty value is stored
     */
    fun subscribeToOfflineRentedVehicleUpdate(): Disposable {
        // Nested switchMap: a change in auth or trip state cancels the vehicle info stream right
        // away.
        val updateRentedVehicle = userAccountManager.get().observeAuthState().switchMap { authenticated ->
            if (!authenticated) Observable.just(Optional.empty<RentedVehicle>())
            else observeUserInTripState().switchMap { inTrip ->
                if (!inTrip) Observable.just(Optional.empty<RentedVehicle>())
                else cowClient.get().vehicleInfoContinuousOptional.filterPresent()
                    .map { it.toRentedVehicle().toOptional() }
            }
        }.distinctUntilChanged()
        // Saves it.value, which is null when the Optional is empty, clearing the stored vehicle.
        return updateRentedVehicle.subscribe(
            onNext = { offlineRentedVehicleRepository.get().saveRentedVehicle(it.value) }
        )
    }
}
