/*
 * Builds the user's saved filter choices from shared preferences and republishes them whenever a
 * relevant preference or the build series change. Construction registers a preference listener
 * that pushes a Unit into a relay. That relay, seeded with one initial Unit, is passed alongside
 * the repository's build series stream into its h operator. Each resulting signal is turned into a
 * fresh FilterSet by rereading every preference, and the build series must already be loaded when
 * a signal is mapped.
 */
package com.prironia.filter.domain

import android.content.SharedPreferences
import sysalio.velbetia.sdk.buildseries.BuildSeriesRepository
import sysalio.velbetia.sdk.filter.FilterSet
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.rxjava.Flowable
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Scheduler
import com.prironia.model.VehicleAttrs
import com.prironia.settings.domain.Settings.FloatPreference.FILTER_FUEL_LEVEL_MAX
import com.prironia.settings.domain.Settings.FloatPreference.FILTER_FUEL_LEVEL_MIN
import com.prironia.settings.domain.Settings.VehiclesBooleanPreference
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.BackpressureStrategy

class UserSavedFiltersProvider(
        private val sharedPreferenceWrapper: SharedPreferenceWrapper,
        private val buildSeriesRepository: BuildSeriesRepository,
        private val ioScheduler: Scheduler) {

    /**
     * Carries only a change signal; the map step always rereads the values from preferences
     * instead of taking them from the event.
     */
    private val filterChanges: PublishRelay<Unit> = PublishRelay.create()

    val filterObservable: Flowable<FilterSet> = Flowable.defer { observeFilterSet() }

    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        onPreferenceChanged(prefs, key)
    }

    init {
        sharedPreferenceWrapper.registerOnChangeListener(preferenceListener)
    }

    private fun observeFilterSet() =
            observeUpdates()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .R()
                    .L(ioScheduler)
                    .map {
                        mapToFilterState(it)
                    }


    private fun mapToFilterState(ignore: Unit) = getCurrentUserFilterSet(sharedPreferenceWrapper)

    private fun getCurrentUserFilterSet(sharedPreferenceWrapper: SharedPreferenceWrapper): FilterSet {
        val otherAttributes = mutableListOf<VehicleAttrs>()
        val seatsAttributes = mutableListOf<VehicleAttrs>()
        val fuelTypeAttributes = mutableListOf<VehicleAttrs>()


        // Each attribute whose own preference is true goes into one bucket; e.g. FOUR_SEATS,
        // ELECTRIC and some other attribute set true give seats {FOUR_SEATS}, engine {ELECTRIC},
        // and the third under other options.
        VehicleAttrs.values().forEach { attr ->
            if (sharedPreferenceWrapper.getBoolean(attr.preference.key, attr.preference.defaultState)) {
                when (attr) {
                    VehicleAttrs.TWO_SEATS, VehicleAttrs.FOUR_SEATS, VehicleAttrs.FIVE_SEATS -> {
                        seatsAttributes.add(attr)
                    }
                    VehicleAttrs.COMBUSTION, VehicleAttrs.ELECTRIC -> {
                        fuelTypeAttributes.add(attr)
                    }
                    else -> {
                        otherAttributes.add(attr)
                    }
                }
            }
        }

        // Throws if the repository has no current series, so mapping must only run after they have
        // loaded.
        val buildSeriesList = buildSeriesRepository.currentBuildSeries()?.list
                ?: throw IllegalStateException("By that point build series should already be loaded; were they cleaned up somehow?")


        // A series is active only when its own key is stored as true; missing keys count as false.
        val activeSeries = buildSeriesList
                .asSequence()
                .filter { sharedPreferenceWrapper.getBoolean(it.preferenceKey, false) }
                .toSet()

        val minFuelLevel = sharedPreferenceWrapper.getFloat(FILTER_FUEL_LEVEL_MIN.key, FILTER_FUEL_LEVEL_MIN.defaultState)
        val maxFuelLevel = sharedPreferenceWrapper.getFloat(FILTER_FUEL_LEVEL_MAX.key, FILTER_FUEL_LEVEL_MAX.defaultState)

        return FilterSet(
                availableBuildSeries = activeSeries,
                otherOptions = otherAttributes.toSet(),
                seatsOptions = seatsAttributes.toSet(),
                engineOptions = fuelTypeAttributes.toSet(),
                fuelLevelRange = minFuelLevel to maxFuelLevel
        )
    }

    private fun onPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // A null key and the highlight-unknown key are ignored, so toggling highlight-unknown
        // produces no new FilterSet.
        val excludedPrefs = listOf(null, VehiclesBooleanPreference.HIGHLIGHT_UNKNOWN.key)
        if (key !in excludedPrefs) {
            filterChanges.accept(Unit)
        }
    }

    private fun observeUpdates(): Observable<Unit> {
        val buildSeriesRepositoryChanges = buildSeriesRepository.observeBuildSeries().B()
        return buildSeriesRepositoryChanges
                .h(filterChanges.startWithItem(Unit))
    }
}
