package settings.domain

import io.reactivex.rxjava3.functions.BiFunction
import settings.domain.DefaultBooleanPreference

/**
 * A Bi-Function which reduces a [Pair] of [DefaultBooleanPreference] and its new state; onto the existing unchanged
 * settings values. The resulting state Map is the new preference state, with the new value applied to the particular
 * setting toggle.
 */
internal class SettingsStateReducer
    : BiFunction<Map<DefaultBooleanPreference, Boolean>,
        Pair<DefaultBooleanPreference, Boolean>,
        Map<DefaultBooleanPreference, Boolean>> {

    // Copies rather than mutates, so maps already emitted downstream never change under their
    // holders.
    override fun apply(state: Map<DefaultBooleanPreference, Boolean>,
                       pair: Pair<DefaultBooleanPreference, Boolean>): Map<DefaultBooleanPreference, Boolean> {
        val newState = state.toMutableMap()
        // An existing key is replaced, not duplicated; a key absent from the state is added.
        newState[pair.first] = pair.second
        return newState
    }
}
