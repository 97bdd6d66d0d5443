/*
 * Turns the user's stored filter preferences into a Flowable of VehicleFilters. A
 * SharedPreferences listener, registered at construction, pushes a signal into a relay when a key
 * changes. Each subscription first refreshes the build series, then rebuilds the filters once
 * right away and again on each signal. Rebuilds run on the io scheduler, and only the latest
 * pending signal is kept. The series list must be non-empty by then, or the stream fails.
 */
package filter.domain

import android.content.SharedPreferences
import javax.inject.Singleton
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.BuildSeriesSource
import app.config.getBuildSeriesList
import io.reactivex.rxjava3.core.BackpressureStrategy
import model.VehicleAttrs
import settings.domain.FloatPreference
import settings.domain.VehiclesBooleanPreference
import storage.SharedPreferenceWrapper

@Singleton
class UserSavedFiltersProvider(
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val buildSeriesRepository: BuildSeriesSource,
    private val ioScheduler: Scheduler,
) {
    /**
     * A PublishRelay holds no value, so signals sent before the refresh completes are lost;
     * startWithItem makes sure the first read still happens.
     */
    private val changesRelay: PublishRelay<Unit> = PublishRelay.create()
    private val stateObservable: Flowable<VehicleFilters> =
        Flowable.defer {
            createChangeStream()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(ioScheduler)
                .map { getCurrentUserFilterSet(sharedPreferenceWrapper) }
        }

    /**
     * Null keys and the highlight-unknown key do not trigger a rebuild; any other key does, even
     * one unrelated to filters.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s !in listOf<String?>(null, VehiclesBooleanPreference.HIGHLIGHT_UNKNOWN.key)) {
            changesRelay.accept(Unit)
        }
    }

    init {
        sharedPreferenceWrapper.registerListener(preferenceListener)
    }

    // Emits once the build series are refreshed, then on every relevant preference change.
    private fun createChangeStream(): Observable<Unit> =
        buildSeriesRepository.refresh().andThen(changesRelay.startWithItem(Unit))

    fun getFilters(): Flowable<VehicleFilters> = stateObservable

    /**
     * An attribute whose stored boolean is true counts as hidden and goes into the seat, engine or
     * general bucket.
     */
    private fun getCurrentUserFilterSet(sharedPreferenceWrapper: SharedPreferenceWrapper): VehicleFilters {
        val hiddenAttributes = mutableListOf<VehicleAttrs>()
        val hiddenSeats = mutableListOf<VehicleAttrs>()
        val hiddenEngines = mutableListOf<VehicleAttrs>()
        for (attribute in VehicleAttrs.entries) {
            if (sharedPreferenceWrapper.getBoolean(attribute.preference.key, attribute.preference.defaultState)) {
                when (attribute) {
                    VehicleAttrs.TWO_SEATS,
                    VehicleAttrs.FOUR_SEATS,
                    VehicleAttrs.FIVE_SEATS -> {
                        hiddenSeats += attribute
                    }
                    VehicleAttrs.ELECTRIC,
                    VehicleAttrs.COMBUSTION -> {
                        hiddenEngines += attribute
                    }
                    else -> {
                        hiddenAttributes += attribute
                    }
                }
            }
        }

        // A series is kept unless its key is stored as true; a missing key reads as false, so a
        // newly loaded series shows by default.
        val activeSeries = buildSeriesRepository.getBuildSeriesList()
            .ifEmpty {
                // Throws IllegalStateException, which terminates the subscriber's stream with an
                // error.
                error(
                    "By that point build series should " +
                        "already be loaded; were they cleaned up somehow?"
                )
            }
            .asSequence()
            .filterNot { sharedPreferenceWrapper.getBoolean(it.preferenceKey, false) }
            .toSet()

        // A (min, max) pair of fuel levels, each read with its own preference default.
        val fuelLevelRange =
            sharedPreferenceWrapper.getFloat(
                FloatPreference.FILTER_FUEL_LEVEL_MIN.key,
                FloatPreference.FILTER_FUEL_LEVEL_MIN.defaultState,
            ) to
                sharedPreferenceWrapper.getFloat(
                    FloatPreference.FILTER_FUEL_LEVEL_MAX.key,
                    FloatPreference.FILTER_FUEL_LEVEL_MAX.defaultState,
                )

        return VehicleFilters(
            series = activeSeries,
            attributes = hiddenAttributes.toSet(),
            engineTypeAttributeFilter = hiddenEngines.toSet(),
            seatNumberAttributeFilter = hiddenSeats.toSet(),
            filterFuelLevel = fuelLevelRange,
        )
    }
}
