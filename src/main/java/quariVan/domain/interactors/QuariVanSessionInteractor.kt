/*
 * Builds the stream of session states shown for a QuariVan session. On each subscription it first
 * clears the cached support contact. It then asks the API for the session status and turns the
 * answer into a SessionState, waiting on cowClient session updates while the session is pending.
 * The stream starts with Loading and switches to a Timeout error if no state arrives within 30
 * seconds. It then rewrites result timestamps as time elapsed since that Loading item, and error
 * states carry the latest support contact. refresh() feeds the relay that the pipeline is tied to
 * through refreshOn, and trackEvent forwards analytics events.
 */
package quariVan.domain.interactors

import app.info.display.ClockProvider
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import cow.communication.events.fromServer.ChargingSessionStatus
import cow.cow_client.CowClient
import quariVan.provider.data.models.getSession.GetSessionResponseStatus
import quariVan.provider.data.network.QuariVanApiClient
import scopes.InjectableMarker
import rx.extensions.pairWithPrevious as currentAndPrevious
import rx.extensions.filterNotEmpty as latestValue
import rx.extensions.refreshOn
import app.consent.session.GetSessionResult
import app.session.SessionState2 as SessionState
import app.session.SessionState2.ErrorState
import zenreRex.ZenreRexManager
import java.util.concurrent.TimeUnit

/**
 * Keeps no mutable state of its own apart from refreshRelay, and every subscriber to sessionState
 * gets its own run of the pipeline.
 */
@InjectableMarker
class QuariVanSessionInteractor(
    private val quariVanApiClient: QuariVanApiClient,
    private val cowClient: CowClient,
    private val supportContactProvider: ZenreRexManager,
    private val computationScheduler: Scheduler,
    private val clockProvider: ClockProvider,
    private val analytics: AnalyticsTracker,

    ) {

    /**
     * As a PublishRelay it delivers only to subscribers present when accept is called, so a
     * refresh() made while nothing subscribes to sessionState is lost.
     */
    private val refreshRelay = PublishRelay
        .create<Unit>()

    /**
     * defer builds the pipeline per subscription, not at construction, so two subscribers cause
     * two contact resets and two API calls.
     */
    val sessionState:
            Observable<SessionState> =
        Observable
            .defer { buildStateStream() }

    fun refresh() {
        refreshRelay.accept(Unit)
    }

    /**
     * Passes the event straight to the tracker and has no effect on the session stream.
     */
    fun trackEvent(event: AnalyticsTracker.AnalyticsEvent) {
        analytics.trackEvents(event)
    }

    /**
     * fromAction runs the contact reset before getSessionStatus is subscribed. The timeout sits
     * before startWithItem, so Loading does not count toward it: if no state arrives within 30
     * seconds on computationScheduler, the stream switches to Timeout errors built from the
     * contact stream. Once any state has arrived, Observable.never turns further timeouts off.
     */
    private fun buildStateStream():
            ObservableSource<SessionState> =
        Completable
            .fromAction { this.refreshSupportContact() }
            .andThen(
                quariVanApiClient
                    .getSessionStatus()
                    .flatMapObservable { status ->
                        when (status) {
                            is GetSessionResult.Error -> mapError(error = status)
                            is GetSessionResult.Success ->
                                mapResponse(response = status)
                        }
                    }
                    .timeout(
                        Observable.timer(30, TimeUnit.SECONDS, computationScheduler),
                        { _: SessionState -> Observable.never<Long>() },
                        supportContactProvider
                            .observeContacts()
                            .latestValue()
                            .map { supportContact ->
                                ErrorState.Timeout(
                                    supportContact = supportContact,
                                    timeStamp = clockProvider.millis()
                                )
                            }
                    )
                    .startWithItem(
                        SessionState.Loading(
                            timeStamp = clockProvider.millis()
                        )
                    )
                    .currentAndPrevious()
                    .map { (previous, current) ->
                        // Timestamps are made relative to the start of loading
                        val loadingTimeStamp =
                            (previous as? SessionState.Loading)?.timeStamp ?: 0L
                        // Each result state's timeStamp becomes elapsed time since Loading; for
                        // example, Loading at 1000 and Success at 3500 give 2500. When the
                        // previous item is not Loading, such as a second state from the PENDING
                        // path, 0 is subtracted and the absolute time stays. Loading itself and
                        // any other state pass unchanged.
                        when (current) {
                            is SessionState.Success -> current.copy(
                                timeStamp = current.timeStamp - loadingTimeStamp
                            )
                            is ErrorState.CowError -> current.copy(
                                timeStamp = current.timeStamp - loadingTimeStamp
                            )
                            is ErrorState.HTTPError -> current.copy(
                                timeStamp = current.timeStamp - loadingTimeStamp
                            )
                            is ErrorState.SessionError -> current.copy(
                                timeStamp = current.timeStamp - loadingTimeStamp
                            )
                            is ErrorState.Timeout -> current.copy(
                                timeStamp = current.timeStamp - loadingTimeStamp
                            )
                            else -> current
                        }
                    }
                    .refreshOn(refreshRelay)
            )

    /**
     * Every API failure becomes an HTTPError carrying its errorCode, one for each contact value
     * that latestValue lets through.
     */
    private fun mapError(
        error: GetSessionResult.Error
    ):
            Observable<SessionState> =
        supportContactProvider
            .observeContacts()
            .latestValue()
            .map { supportContact ->
                ErrorState.HTTPError(
                    supportContact = supportContact,
                    errorCode = error.errorCode,
                    timeStamp = clockProvider.millis()
                )
            }


    private fun mapResponse(
        response: GetSessionResult.Success
    ):
            Observable<SessionState> =
        when (response.status) {

            // These three statuses count as success at once, without waiting for any update from
            // cowClient.
            GetSessionResponseStatus.ACTIVE,
            GetSessionResponseStatus.COMPLETED,
            GetSessionResponseStatus.FAILED_TO_STOP -> {
                Observable.just(
                    SessionState.Success(
                        timeStamp = clockProvider.millis()
                    )
                )
            }

            // A pending session waits on cowClient updates, and PENDING events are dropped.
            // withLatestFrom also drops any event that arrives before the contact stream has
            // produced a value. Every later non-PENDING event emits a state, so more than one may
            // follow.
            GetSessionResponseStatus.PENDING ->
                cowClient
                    .listenToQuariVanSessionUpdates()
                    .filter {
                        it.sessionStatus != ChargingSessionStatus.PENDING
                    }
                    .withLatestFrom(
                        supportContactProvider
                            .observeContacts()
                            .latestValue()
                    ) { event, supportContact ->
                        when (event.sessionStatus) {
                            // Only ACTIVE and COMPLETED map to success here; any other non-PENDING
                            // status becomes a CowError holding that status.
                            ChargingSessionStatus.ACTIVE,
                            ChargingSessionStatus.COMPLETED -> SessionState.Success(
                                timeStamp = clockProvider.millis()
                            )
                            else -> ErrorState.CowError(
                                supportContact = supportContact,
                                state = event.sessionStatus,
                                timeStamp = clockProvider.millis()
                            )
                        }
                    }

            else -> {
                // Any other API status is reported as a SessionError that keeps the raw status for
                // display.
                supportContactProvider
                    .observeContacts()
                    .latestValue()
                    .map { supportContact ->
                        ErrorState.SessionError(
                            supportContact = supportContact,
                            state = response.status,
                            timeStamp = clockProvider.millis()
                        )
                    }
            }
        }

    /**
     * Passing null for both the location and the contact resets the cached contact.
     */
    private fun refreshSupportContact() {
        supportContactProvider.cacheContact(null, null)
    }

    companion object
}
