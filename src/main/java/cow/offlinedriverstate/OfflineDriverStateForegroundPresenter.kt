/*
 * Keeps the offline driver state and the offline rented vehicle in their repositories up to date
 * while the app is in the foreground. onForeground starts two subscriptions driven by the login
 * state, and onBackground clears them. The second subscription reads, through the repository's
 * model stream, the state that the first one writes, so a stored trip makes it follow live vehicle
 * info.
 */
package cow.offlinedriverstate

import android.annotation.SuppressLint
import cow.client.CowClient
import dagger.Lazy
import dk.ForegroundObserver
import eu.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ot.DamageReportingState
import pt.LoggedInState
import rental.data.RentedVehicle
import rx.extensions.asObservable
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrict
import yj.FeedbackRepository

@JvmSuppressWildcards
@SuppressLint("CheckResult")
class OfflineDriverStateForegroundPresenter(
    private val cowClient: Lazy<CowClient>,
    private val loggedIn: Lazy<LoggedInState>,
    private val offlineDriverStateProvider: Lazy<CacheableOfflineDriverStateProvider>,
    private val offlineDriverStateRepository: Lazy<OfflineDriverStateRepository>,
    private val offlineRentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
    private val damageReportingState: DamageReportingState,
    private val feedbackRepository: FeedbackRepository,
    private val ioScheduler: Lazy<Scheduler>,
) : ForegroundObserver {

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so the next
     * onForeground can add new ones.
     */
    private val disposables = CompositeDisposable()

    private fun observeUserInTripState() =
        offlineDriverStateRepository.get().observeModel().map { it.value is OfflineDriverState.Trip }

    override fun onForeground() {
        disposables.addAll(subscribeToDriverStateUpdate(), subscribeToOfflineRentedVehicleUpdate())
    }

    fun subscribeToDriverStateUpdate(): Disposable = loggedIn.get().observe()
        .switchMap {
            if (it) {
                offlineDriverStateProvider.get().observeRepositoryValue
            } else {
                Observable.just(OfflineDriverState.None)
            }
        }
        .subscribeOn(ioScheduler.get())
        .subscribeStrict {
            offlineDriverStateRepository.get().putModel(it)
            // Reaching Idle also resets damage reporting and clears feedback, after the state has
            // been stored.
            if (it is OfflineDriverState.Idle) {
                damageReportingState.reset()
                feedbackRepository.clear()
            }
        }

    /**
     * distinctUntilChanged skips an Optional equal to the previous one, so the repository is
     * written only when the vehicle changes.
     */
    fun subscribeToOfflineRentedVehicleUpdate(): Disposable = loggedIn.get().observe()
        .switchMap {
            if (!it) {
                Observable.just<Optional<RentedVehicle>>(Optional.empty())
            } else {
                // Any Trip subtype counts as in trip, and the vehicle info stream is followed only
                // while the stored state is a trip.
                observeUserInTripState().switchMap { inTrip ->
                    if (inTrip) {
                        cowClient.get().vehicleInfoContinuous.asObservable()
                            .map { vehicleInfoUpdated -> vehicleInfoUpdated.toRentedVehicle().toOptional() }
                    } else {
                        Observable.just(Optional.empty())
                    }
                }
            }
        }
        .distinctUntilChanged()
        .subscribeStrict { offlineRentedVehicleRepository.get().setRentedVehicle(it.value) }

    override fun onBackground() {
        disposables.clear()
    }
}
