package settings.domain

import io.reactivex.rxjava3.functions.Function
import settings.domain.DefaultBooleanPreference

/**
 * Pairs each emitted state with the [preference] it belongs to.
 */
internal class ToggleStateMapper(private val preference: DefaultBooleanPreference)
    : Function<Boolean, Pair<DefaultBooleanPreference, Boolean>> {

    /**
     * Tags each value with its preference so one merged stream can update the right map entry.
     */
    override fun apply(enabled: Boolean) = preference to enabled
}
