/*
 * Drives the end-charging-session dialog as one stream of SessionState values that the UI reads
 * from stateObservable and feeds through confirmEndSession and dismissEndSession. Those two
 * methods push into relays, and each push starts the end-session request. The request's API result
 * is paired with the present support contact and, on success, with vehicle data until charging is
 * reported stopped. Every derived stream is built lazily with defer, so the relays and clients are
 * only touched once stateObservable is subscribed. That subscription begins by calling
 * cacheContact before emitting Idle(false); the tracking methods only send analytics events.
 */
package quariVan.domain.interactors

import androidUtils.LogScope
import scopes.InjectableMarker
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import cow.cow_client.CowClient
import quariVan.provider.data.models.endSession.EndSessionErrorCode
import quariVan.provider.data.network.QuariVanApiClient
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import app.consent.session.EndSessionResult
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.mapNotNull
import app.session.SessionState
import app.session.SessionState.ErrorState
import zenreRex.ZenreRexManager

/**
 * Contains the logic to end the digital charging session and load the [SessionState]
 */
@InjectableMarker
class QuariVanEndSessionInteractor(private val quariVanApiClient: QuariVanApiClient,
                                          private val analytics: AnalyticsTracker,
                                          private val supportContactProvider: ZenreRexManager,
                                          private val cowClient: CowClient,
                                          private val ioScheduler: Scheduler,
                                          private val computationScheduler: Scheduler) {
    /**
     * PublishRelay never errors or completes and keeps no last value, so a confirm or dismiss sent
     * while nothing subscribes to stateObservable is dropped.
     */
    private val confirmRelay: PublishRelay<Unit> = PublishRelay.create()
    private val dismissRelay: PublishRelay<Unit> = PublishRelay.create()

    private val confirmObservable: Observable<SessionState> = Observable.defer { createConfirmObservable() }

    private val dismissObservable: Observable<SessionState> = Observable.defer { createDismissObservable() }

    private val requestObservable: Observable<SessionState> = Observable.defer { createRequestObservable() }

    val stateObservable: Observable<SessionState> = Observable.defer { createStateObservable() }

    /**
     * Each confirm emits Idle(true) and then runs a fresh request. flatMap merges the request
     * streams, so a second confirm starts another request rather than cancelling the first.
     */
    private fun createConfirmObservable(): Observable<out SessionState> = confirmRelay.observeOn(ioScheduler).flatMap {
        requestObservable.startWithItem(SessionState.Idle(true))
    }

    /**
     * The API result is held until a support contact is present, and a state is built for each
     * present contact emission, because every error state carries the contact.
     */
    private fun createRequestObservable(): Observable<out SessionState> = quariVanApiClient.endSession().flatMapObservable { response ->
        supportContactProvider.observeContacts().filterPresent().flatMap { supportContact ->
            when (response) {
                is EndSessionResult.Error -> Observable.just(when (response.errorCode) {
                    EndSessionErrorCode.NO_ACTIVE_SESSION -> ErrorState.NoActiveSession(supportContact)
                    EndSessionErrorCode.UNKNOWN -> ErrorState.Generic(false, supportContact)
                })
                // distinctUntilChanged followed by the filter lets the first non-charging reading
                // through, even when the very first reading is already false. If no such reading
                // arrives within 30 seconds, or the vehicle stream fails, the error is replaced by
                // Generic(false, contact).
                EndSessionResult.Success -> {
                    // Waits until the vehicle reports that it stopped charging
                    cowClient.vehicleInfoContinuousOptional.filterPresent()
                            .mapNotNull { it.isCharging }
                            .distinctUntilChanged()
                            .filter { !it }
                            .map<SessionState> { SessionState.Success }
                            .take(1)
                            .timeout(30L, TimeUnit.SECONDS, computationScheduler)
                            .onErrorReturnItem(ErrorState.Generic(false, supportContact))
                }
            }
        }
    }

    /**
     * Each dismiss first shows Generic(true, contact) built from the first present contact, then
     * repeats the same request that a confirm runs.
     */
    private fun createDismissObservable(): Observable<out SessionState> = dismissRelay.observeOn(ioScheduler).flatMap {
        requestObservable.startWith(supportContactProvider.observeContacts()
                .filterPresent()
                .firstOrError()
                .map { contact -> ErrorState.Generic(true, contact) })
    }

    /**
     * The Completable must finish before the merged dialog streams are subscribed, so cacheContact
     * always runs first; subscribeOn moves that call and the subscription onto ioScheduler.
     */
    private fun createStateObservable(): Observable<out SessionState> = requestSupportContact()
            .andThen(Observable.merge(confirmObservable, dismissObservable)
                    .startWithItem(SessionState.Idle(false))
                    .doOnError { Logger2.error(LogScope.DIGITAL_CHARGING, "End session dialog state error: $it") }
                    .doOnNext { Logger2.debug(LogScope.DIGITAL_CHARGING, "End session dialog state emitted: $it") })
            .subscribeOn(ioScheduler)


    /**
     * Requests the support contact before the dialog states are observed
     */
    private fun requestSupportContact() = Completable.fromAction {
        supportContactProvider.cacheContact(null, null)
    }

    /**
     * Tracks analytics and emits the confirmation to the [stateObservable]
     */
    fun confirmEndSession() {
        analytics.trackEvents(AnalyticsEvent.DigitalEndChargingConfirm)
        confirmRelay.accept(Unit)
    }

    /**
     * Tracks analytics and emits the dismissal to the [stateObservable]
     */
    fun dismissEndSession() {
        analytics.trackEvents(AnalyticsEvent.DigitalEndChargingRetry)
        dismissRelay.accept(Unit)
    }

    /**
     * Tracks analytics when the screen closes
     */
    fun trackEndSessionState(state: SessionState) {
        // The when has no else branch, so adding a SessionState subtype needs a matching event
        // here.
        analytics.trackEvents(when (state) {
            is ErrorState -> AnalyticsEvent.DigitalEndChargingErrorClose
            is SessionState.Idle -> AnalyticsEvent.DigitalEndChargingIdleClose
            SessionState.Success -> AnalyticsEvent.DigitalEndChargingSuccessClose
        })
    }

    /**
     * Tracks when the screen is shown
     */
    fun trackScreenShown() {
        analytics.trackEvents(AnalyticsEvent.DigitalEndChargingSupport)
    }

    companion object
}
