/*
 * Turns save signals into radar-creation actions. requestSave pushes a signal into a relay, and
 * invoke passes the throttled relay, the locally stored radar stream and the side-effect callbacks
 * into the companion factory. For each signal the factory reads the stored radar, logs analytics,
 * sends the radar to the API and emits a ServerRadarCreate action with the server's reply. A
 * failed call emits nothing and leaves the stream running.
 */
package radar.domain.state.actioncreators

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.util.concurrent.TimeUnit
import org.threeten.bp.OffsetDateTime
import radar.Radar
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import radar.domain.state.model.RadarAction
import radar.injection.RadarAnalyticsParams
import app.radar.api.RadarRepository
import app.radar.presentation.RadarFocusEvent
import app.jalterel.LocalJalteRel
import retrofit2.HttpException
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import security.HashedDeviceIdentifierProvider
import app.config.AnalyticsTracker

/**
 * With a singleton, callers of requestSave and subscribers of invoke share the same relay.
 */
@Singleton
class SaveToServerActionCreator(
    private val localRadarRepository: LocalJalteRel,
    private val radarApiClient: RadarRepository,
    private val deviceIdentifierProvider: HashedDeviceIdentifierProvider,
    private val oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
    private val computation: Scheduler,
    private val analytics: AnalyticsTracker,
) : () -> Observable<RadarAction> {

    /**
     * Each Unit is only a save signal. A PublishRelay keeps no past value, so a signal sent while
     * nobody is subscribed is lost.
     */
    private val saveRelay = PublishRelay.create<Unit>()

    /**
     * Each call builds a separate pipeline over the shared relay, so two subscribers would each
     * send their own save for every signal.
     */
    override operator fun invoke(): Observable<RadarAction> =
        SaveToServerFactory
            .create(
                // Save requests arriving within one second of each other are throttled
                saveToServer = saveRelay.throttleFirst(1, TimeUnit.SECONDS, computation),
                radarRepository = localRadarRepository.observableGet(),
                analytics = { radar ->
                    logRadarAnalytics(deviceIdentifierProvider.analyticsDeviceId, radar)
                },
                createRadar = { radar ->
                    radarApiClient.saveRadar(radar)
                },
                notifyRadarScheduled = { validFrom ->
                    oneTimeRadarEventsInteractor.publish(
                        RadarFocusEvent.NotifyRadarScheduled(validFrom)
                    )
                },
                notifyMaxRadarsReached = {
                    oneTimeRadarEventsInteractor.publish(
                        RadarFocusEvent.Dismissed
                    )
                },
            )

    /**
     * This has an effect only while some pipeline from invoke is subscribed.
     */
    fun requestSave() = saveRelay.accept(Unit)

    private fun logRadarAnalytics(
        uuid: String,
        radar: Radar,
    ) {
        // A validFrom one minute ago counts as ad hoc. A validFrom equal to now or later counts as
        // advanced.
        val isAdhoc: Boolean = radar.validFrom.isBefore(OffsetDateTime.now())
        val analyticsEvent: AnalyticsTracker.AnalyticsEvent =
            RadarAnalyticsParams
                .buildAnalyticsParams(uuid, radar)
                .let { params ->
                    when (isAdhoc) {
                        true -> AnalyticsTracker.AnalyticsEvent.AdhocRadarSet(params)
                        false -> AnalyticsTracker.AnalyticsEvent.AdvancedRadarSet(params)
                    }
                }
        analytics.trackEvents(analyticsEvent)
    }

    companion object SaveToServerFactory {

        /**
         * Both switch operators drop older work when a new signal arrives, so a newer save cancels
         * a pending one.
         */
        fun create(
            saveToServer: Observable<Unit>,
            radarRepository: Observable<Optional<Radar>>,
            analytics: (radar: Radar) -> Unit,
            createRadar: (radar: Radar) -> Single<Radar>,
            notifyRadarScheduled: (OffsetDateTime) -> Unit,
            notifyMaxRadarsReached: () -> Unit,
        ): Observable<RadarAction> =
            saveToServer
                // Each save request works on the radar stored locally
                .switchMapSingle {
                    // This takes the first value that passes filterPresent. If the repository
                    // completes without one, the error ends the whole pipeline.
                    radarRepository.filterPresent().firstOrError()
                }
                .doOnNext(analytics)
                .switchMapMaybe { radar ->
                    createRadar(radar)
                        .doOnSuccess { createdRadar ->
                            if (createdRadar.isScheduled()) {
                                // The validFrom passed on comes from the server's reply, not from
                                // the local copy.
                                notifyRadarScheduled(createdRadar.validFrom)
                            }
                        }
                        .doOnError { error ->
                            // A conflict response means no further radar can be created
                            if (error is HttpException && error.code() == HTTP_CONFLICT) {
                                // After this, every error, whether a conflict or not, becomes an
                                // empty completion, so no action is emitted.
                                notifyMaxRadarsReached()
                            }
                        }
                        .toMaybe()
                        .onErrorComplete()
                }
                .map { radar -> RadarAction.ServerRadarCreate(radar) }
    }
}
