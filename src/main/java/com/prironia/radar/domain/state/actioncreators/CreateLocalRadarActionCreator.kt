/*
 * Turns two kinds of request into LocalRadarCreate actions: one places a radar at the user's
 * position and one places it at a given LatLng. Each request goes into its own PublishRelay.
 * invoke passes both relays, the user's coordinates and a radius lookup to createActions, which
 * joins them into a single RadarAction stream together with the computation scheduler.
 */
package com.prironia.radar.domain.state.actioncreators

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper

import com.prironia.maps.model.LatLng
import com.prironia.radar.Radar
import com.prironia.radar.domain.state.model.RadarAction
import com.jakewharton.rxrelay3.PublishRelay

class CreateLocalRadarActionCreator(
    private val userLocationProvider: UserLocationProvider,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val computation: u
) : () -> n<RadarAction> {

    companion object LocalRadarHelpers {
        fun createActions(
            createRadarAtUserLocation: n<Unit>,
            userCoordinates: v<LatLng>,
            createRadarAtLocation: n<LatLng>,
            computationScheduler: u,
            lastRadius: () -> Int
        ): n<RadarAction> {

            return n.F0(
                createRadarAtUserLocation.s1 { userLocationStream(userCoordinates, it) },
                createRadarAtLocation
            )
                .M0(computationScheduler)
                .E0 { buildRadar(lastRadius, it) }
                .E0(::toRadarAction)
        }

        /**
         * The Unit trigger is ignored and the same coordinates source is always returned, so every
         * user-location request reads from userCoordinates; this never returns null.
         */
        private fun userLocationStream(
            userCoordinates: v<LatLng>,
            unit: Unit
        ): z<LatLng>? {
            return userCoordinates
        }

        /**
         * lastRadius is invoked here, so the stored radius is read each time a radar is built, not
         * once when invoke runs.
         */
        private fun buildRadar(
            lastRadius: () -> Int,
            it: LatLng
        ) =
            Radar.create(
                location = it,
                radius = lastRadius.invoke()
            )

        private fun toRadarAction(it: Radar): RadarAction {
            return RadarAction.LocalRadarCreate(it)
        }
    }

    /**
     * PublishRelay keeps no past values, so a request accepted while nothing is subscribed to the
     * relay is lost.
     */
    private val createLocalRadarAtUserLocationSubject = PublishRelay.create<Unit>()
    fun requestRadarAtUserLocation() {
        createLocalRadarAtUserLocationSubject.accept(Unit)
    }

    private val createLocalRadarSubject = PublishRelay.create<LatLng>()
    fun requestRadarAt(latLng: LatLng) {
        createLocalRadarSubject.accept(latLng)
    }

    override fun invoke(): n<RadarAction> {
        return LocalRadarHelpers.createActions(
            createLocalRadarAtUserLocationSubject,
            userLocationProvider.getUserCoordinates(),
            createLocalRadarSubject,
            computation
        ) {
            // 400 is the default passed for the LAST_RADAR_RADIUS key.
            sharedPreferenceWrapper.getInt("LAST_RADAR_RADIUS", 400)
        }
    }
}
