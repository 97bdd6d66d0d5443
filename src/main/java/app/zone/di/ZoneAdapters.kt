/*
 * Wraps a ZoneListProvider and a SpecialZoneRepository in private adapter classes, exposing them
 * as ZonesProvider and SpecialZoneProvider. Each adapter's observe method just forwards to the
 * wrapped source's stream.
 */
package app.zone.di

import app.zone.SpecialZoneProvider
import app.zone.ZonesProvider
import app.zone.special.SpecialZoneRepository
import app.zones.ZoneListProvider
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import zone.Zone
import zone.special.data.model.SpecialZone

class ZoneAdapters {

    /**
     * Each call returns a new adapter around the given provider.
     */
    @Singleton
    fun provideZoneList(it: ZoneListProvider): ZonesProvider {
        return ZoneListAdapter(it)
    }

    private class ZoneListAdapter(private val zoneListProvider: ZoneListProvider) :
        ZonesProvider {
        override fun observe(): Observable<List<Zone>> = zoneListProvider.getZones()
    }

    @Singleton
    fun provideSpecialZone(it: SpecialZoneRepository): SpecialZoneProvider {
        return SpecialZoneAdapter(it)
    }

    private class SpecialZoneAdapter(private val specialZoneRepository: SpecialZoneRepository) :
        SpecialZoneProvider {
        /**
         * The Optional from the repository is passed through unchanged, so subscribers see an
         * empty value whenever the repository emits one.
         */
        override fun observe(): Observable<Optional<SpecialZone>> =
            specialZoneRepository.getZone()
    }
}
