package settings.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import settings.domain.DefaultBooleanPreference
import storage.SharedPreferenceWrapper

/**
 * Centralises preference state and binds the outgoing data into a [Observable] [Map] of [DefaultBooleanPreference], values.
 * Used by subscribers as a single stream of changes.
 */
@Singleton
class PreferenceStore(private val sharedPreferenceWrapper: SharedPreferenceWrapper) {
    /**
     * Each relay starts from the persisted value, or the preference default when nothing is
     * stored.
     */
    private val relays = toggleList
            .map {
                it.key to BehaviorRelay.createDefault(sharedPreferenceWrapper.getBoolean(it.key, it.defaultState))
            }
            .toMap()

    val preferenceStates: Map<DefaultBooleanPreference, Boolean>
        get() = toggleList.map {
            // Relays are created for every toggle and always hold a value, so the default fallback
            // applies only if a key were missing.
            it to (relays.get(it.key)?.value ?: it.defaultState)
        }.toMap()

    /**
     * A preference outside toggleList yields an empty stream and contributes nothing to the merged
     * toggles.
     */
    fun getStateStream(preference: DefaultBooleanPreference): Observable<Boolean> =
            relays[preference.key] ?: Observable.empty()

    /**
     * Sends [value] for [preference] onto the settings relays for observation.
     */
    fun setPreference(preference: DefaultBooleanPreference, value: Boolean) {
        // Persisted before publishing, so subscribers reacting to the relay read the stored value.
        sharedPreferenceWrapper.putBoolean(preference.key, value)
        // Preferences outside toggleList are persisted but not published.
        relays[preference.key]?.accept(value)
    }

    companion object {
        /**
         * Defines both which relays exist and the keys of every emitted state map.
         */
        val toggleList = listOf(
                DefaultBooleanPreference.LAYERS_HOMEAREA,
                DefaultBooleanPreference.LAYERS_GASSTATIONS,
                DefaultBooleanPreference.LAYERS_TRAFFIC,
                DefaultBooleanPreference.LAYERS_CHARGING_STATIONS,
                DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA
        )
    }
}
