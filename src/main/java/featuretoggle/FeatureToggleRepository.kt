package featuretoggle

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

/**
 * The ids of the locations where the cleanliness report is enabled, none until they are fetched.
 */
@Singleton
class FeatureToggleRepository {
    private val enabledLocations = BehaviorRelay.createDefault(emptyList<Int>())

    fun updateEnabledLocations(locationIds: List<Int>) = enabledLocations.accept(locationIds)

    fun observeEnabledLocations(): Observable<List<Int>> = enabledLocations
}
