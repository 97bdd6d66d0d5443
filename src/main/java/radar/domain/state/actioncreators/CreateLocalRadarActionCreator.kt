/*
 * Turns radar-creation requests into LocalRadarCreate actions. Callers push requests through two
 * relays, either asking for the user's position or passing coordinates directly. invoke merges
 * both into one stream. User-position requests are first resolved through a location Single. Each
 * coordinate then becomes a default Radar on the computation scheduler, using the radius stored in
 * shared preferences.
 */
package radar.domain.state.actioncreators

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import radar.Radar
import radar.domain.state.model.RadarAction
import storage.SharedPreferenceWrapper
import userLocation.UserLocationStreams

@Singleton
class CreateLocalRadarActionCreator(
    private val userLocationProvider: UserLocationStreams,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val computation: Scheduler
) : () -> Observable<RadarAction> {

    /**
     * PublishRelay never terminates and keeps no value, so requests accepted while nothing is
     * subscribed to invoke's stream are lost.
     */
    private val createAtUserLocationRelay = PublishRelay.create<Unit>()
    private val createAtLocationRelay = PublishRelay.create<LatLng>()

    fun requestCreateAtUserLocation() {
        createAtUserLocationRelay.accept(Unit)
    }

    fun createAtLocation(latLng: LatLng) = createAtLocationRelay.accept(latLng)

    /**
     * Each invoke builds a new chain over the same relays, so every subscriber sees every later
     * request; the radius lambda reads preferences per item, falling back to 400 when nothing is
     * stored.
     */
    override fun invoke(): Observable<RadarAction> = create(
        createAtUserLocationRelay,
        userLocationProvider.firstLatLngWithTimeout,
        createAtLocationRelay,
        computation,
        { sharedPreferenceWrapper.getInt("LAST_RADAR_RADIUS", 400) }
    )


    companion object {

        // Sources are parameters, so the pipeline can be driven by any observables and scheduler,
        // not only the relays.
        internal fun create(
            createRadarAtUserLocation: Observable<Unit>,
            userCoordinates: Single<LatLng>,
            createRadarAtLocation: Observable<LatLng>,
            computationScheduler: Scheduler,
            lastRadius: () -> Int
        ): Observable<RadarAction> = Observable.merge(
            createRadarAtUserLocation.switchMapSingle(UserCoordinatesSwitch(userCoordinates)),
            createRadarAtLocation
        )
            .observeOn(computationScheduler)
            .map(RadarFromLocationMapper(lastRadius))
            .map(LocalRadarCreateMapper.instance)

        // A single shared instance suffices because the mapper holds no state.
        private class LocalRadarCreateMapper : Function<Radar, RadarAction> {

            override fun apply(t: Radar): RadarAction =
                toRadarAction(t)

            private fun toRadarAction(it: Radar): RadarAction =
                RadarAction.LocalRadarCreate(it)

            companion object {
                val instance = LocalRadarCreateMapper()
            }

        }

        private class RadarFromLocationMapper(
            private val lastRadius: () -> Int
        ) : Function<LatLng, Radar> {

            override fun apply(t: LatLng): Radar =
                toRadar(t)

            /**
             * The radius is fetched for each location, so a radar created after the stored radius
             * changes uses the new value.
             */
            private fun toRadar(it: LatLng): Radar =
                Radar.createDefault(it, lastRadius())

        }

        private class UserCoordinatesSwitch(
            private val userCoordinates: Single<LatLng>
        ) : Function<Unit, SingleSource<out LatLng>> {

            override fun apply(t: Unit): SingleSource<out LatLng> =
                toUserCoordinates(t)

            /**
             * The same Single is handed back for every request, so each request subscribes to it
             * again.
             */
            private fun toUserCoordinates(it: Unit): SingleSource<out LatLng> =
                userCoordinates
        }
    }

}
