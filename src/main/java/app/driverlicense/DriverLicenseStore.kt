/*
 * Turns submitted license numbers into a stream of LicenseState values. A subscriber to
 * getLicenseState waits for the first location emission, gets EmptyLicense, and then gets results
 * for strings passed to submitLicense. Each submission calls unlockPin and emits ErrorState first,
 * then either LoadingState2 on success or a LicenseFailure chosen from the HTTP status.
 * licenseRelay is the only shared state, so subscribe before submitting.
 */
package app.driverlicense

import account.notifications.data.AccountNotificationsProvider
import app.driverlicense.LicenseState.EmptyLicense
import app.driverlicense.LicenseState.ErrorState
import app.driverlicense.LicenseState.LicenseFailure.BadRequestFailure
import app.driverlicense.LicenseState.LicenseFailure.RateLimitedFailure
import app.driverlicense.LicenseState.LicenseFailure.UnknownFailure
import app.driverlicense.LicenseState.LoadingState2
import app.location2.CurrentLocationSource
import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import pin.PinRepository
import retrofit2.HttpException

/**
 * currentCity is not kept as a property; it is only captured by the deferred stateStream.
 */
@Injectable
class DriverLicenseStore(
    private val apiClient: PinRepository,
    private val accountNotificationsProvider: AccountNotificationsProvider,
    currentCity: CurrentLocationSource
) {
    /**
     * A PublishRelay keeps nothing, so a submission made while no lookup chain is subscribed,
     * including before the first location arrives, is lost.
     */
    private val licenseRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * defer builds a separate chain per subscriber, so two subscribers each read a location and
     * each call unlockPin for every submission.
     */
    private val stateStream: Observable<LicenseState> =
        Observable.defer { observeCityChanges(currentCity) }

    fun getLicenseState(): Observable<LicenseState> = stateStream

    fun submitLicense(driverLicense: String) = licenseRelay.accept(driverLicense)

    /**
     * The location value itself is ignored, and only the first one counts. If the source completes
     * without emitting, firstOrError makes the state stream fail.
     */
    private fun observeCityChanges(currentCity: CurrentLocationSource): ObservableSource<LicenseState> =
        currentCity.observeLastLocation()
            .firstOrError()
            .flatMapObservable {
                observeLicenseLookup().startWithItem(EmptyLicense)
            }

    /**
     * switchMap disposes an in-flight request when a newer license arrives, so only the latest
     * one's result is emitted. refresh runs only on the success path, and onErrorReturn turns
     * failures into a state, so one bad request never ends the outer stream.
     */
    private fun observeLicenseLookup(): Observable<LicenseState> = licenseRelay
        .switchMap { licenseNumber ->
            apiClient
                .unlockPin(licenseNumber)
                .andThen(Observable.just<LicenseState>(LoadingState2))
                .doOnNext { accountNotificationsProvider.refresh() }
                .onErrorReturn { mapErrorToState(it) }
                .startWithItem(ErrorState)
        }

    /**
     * A non-HTTP error has a null code and gives UnknownFailure. For example, 429 gives
     * RateLimitedFailure, 400 gives BadRequestFailure, and 500 gives UnknownFailure.
     */
    private fun mapErrorToState(throwable: Throwable): LicenseState.LicenseFailure {
        val code = (throwable as? HttpException)?.code()
        return when (code) {
            TOO_MANY_REQUESTS -> RateLimitedFailure
            BAD_REQUEST -> BadRequestFailure
            else -> UnknownFailure
        }
    }

    private companion object {
        private const val TOO_MANY_REQUESTS = 429
        private const val BAD_REQUEST = 400
    }
}
