/*
 * Uploads the radar held in the local repository to the server when requestSave is called, and
 * turns the server's reply into a ServerRadarCreate action. requestSave only pushes Unit into a
 * relay. createServerActions then reads the repository, records an analytics event, calls
 * createRadar and may emit one-time events. The lambdas built in invoke connect these steps to the
 * API client, the analytics tracker and the one-time events interactor.
 */
package com.prironia.radar.domain.state.actioncreators

import sysalio.velbetia.sdk.analytics.RadarAnalyticsProperties
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.interactor.OneTimeRadarEventsInteractor
import sysalio.velbetia.sdk.radarapi.RadarApiClient
import sysalio.velbetia.sdk.radarevent.Event
import sysalio.velbetia.sdk.radarrepository.LocalRadarRepository
import sysalio.velbetia.sdk.rx.filterPresent

import com.prironia.analytics.Analytics
import com.prironia.radar.Radar
import com.prironia.radar.domain.state.model.RadarAction
import com.prironia.rx.model.Optional
import com.prironia.security.HashedDeviceIdentifierProvider
import com.jakewharton.rxrelay3.PublishRelay

import java.util.concurrent.TimeUnit

import org.threeten.bp.OffsetDateTime

import retrofit2.HttpException

class SaveToServerActionCreator(
    private val localRadarRepository: LocalRadarRepository,
    private val radarApiClient: RadarApiClient,
    private val deviceIdentifierProvider: HashedDeviceIdentifierProvider,
    private val oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
    private val computation: u,
    private val analytics: Analytics
) : () -> n<RadarAction> {

    companion object SaveRadarHelpers {
        /**
         * The Unit trigger is ignored; each save request reads the repository stream after
         * filterPresent is applied to it.
         */
        private fun radarFromRepository(radarRepository: n<Optional<Radar>>, unit: Unit): z<Radar>? {
            return filterPresent(radarRepository).g0()
        }

        private fun invokeAnalytics(analytics: (Radar) -> Unit, radar: Radar) {
            analytics(radar)
        }

        private fun toServerCreateAction(radar: Radar): RadarAction {
            return RadarAction.ServerRadarCreate(radar)
        }

        private fun createRadarOnServer(
            createRadar: (Radar) -> v<Radar>,
            notifyRadarScheduled: (OffsetDateTime) -> Unit,
            notifyMaxRadarsReached: () -> Unit,
            radar: Radar
        ): m<Radar> {
            // The radar produced by createRadar, not the local one, is checked for a schedule, and
            // an error from the call is checked for HTTP 409.
            return createRadar.invoke(radar)
                .r { notifyIfScheduled(notifyRadarScheduled, it) }
                .p { notifyIfMaxReached(notifyMaxRadarsReached, it) }
                .Y()
                .B()
        }

        /**
         * Only a radar whose isScheduled is true causes an event, and that event receives its
         * validFrom time.
         */
        private fun notifyIfScheduled(notifyRadarScheduled: (OffsetDateTime) -> Unit, radar: Radar) {
            if (radar.isScheduled) {
                notifyRadarScheduled(radar.validFrom)
            }
        }

        /**
         * Errors other than an HttpException with code 409 cause no event.
         */
        private fun notifyIfMaxReached(notifyMaxRadarsReached: () -> Unit, e: Throwable) {
            // the server answers 409 when no further radar can be added
            if (e is HttpException && e.code() == 409) {
                notifyMaxRadarsReached()
            }
        }

        fun createServerActions(
            saveToServer: n<Unit>,
            radarRepository: n<Optional<Radar>>,
            analytics: (Radar) -> Unit,
            createRadar: (Radar) -> v<Radar>,
            notifyRadarScheduled: (OffsetDateTime) -> Unit,
            notifyMaxRadarsReached: () -> Unit
        ): n<RadarAction> {
            return saveToServer
                .s1 { radarFromRepository(radarRepository, it) }
                .V { invokeAnalytics(analytics, it) }
                .r1 { createRadarOnServer(createRadar, notifyRadarScheduled, notifyMaxRadarsReached, it) }
                .E0(::toServerCreateAction)
        }
    }

    private val relay = PublishRelay.create<Unit>()

    /**
     * The device identifier is fetched anew on each analytics call, because it is read inside the
     * lambda.
     */
    override fun invoke(): n<RadarAction> {
        return createServerActions(
            relay
                .y1(1, TimeUnit.SECONDS, computation),
            localRadarRepository.observableGet(),
            {
                trackRadarSet(deviceIdentifierProvider.getAnalyticsDeviceIdentifier(), it)
            },
            {
                radarApiClient.createRadar(it)
            },
            {
                // Scheduled radars are reported as Event.AlreadyAdded, carrying the start time.
                oneTimeRadarEventsInteractor.emit(Event.AlreadyAdded(it))
            },
            {
                oneTimeRadarEventsInteractor.emit(Event.MaxNumberReached)
            }
        )
    }

    private fun trackRadarSet(deviceIdentifier: String, radar: Radar) {
        val now = OffsetDateTime.now()
        // A radar whose validFrom lies before now counts as ad hoc. With validFrom 10:00 and now
        // 10:05 the event is adhoc_radar_set, while validFrom 12:00, or exactly now, gives
        // advanced_radar_set.
        val isAdhoc = radar.validFrom.isBefore(now)
        val properties = RadarAnalyticsProperties.create(deviceIdentifier, radar)

        if (isAdhoc) {
            analytics.trackActionWithData("adhoc_radar_set", properties)
        } else {
            analytics.trackActionWithData("advanced_radar_set", properties)
        }
    }

    /**
     * No radar is passed here: the radar to save always comes from the local repository.
     */
    fun requestSave() {
        relay.accept(Unit)
    }
}
