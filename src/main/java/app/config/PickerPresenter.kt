/*
 * Shows a date picker described by Spec and hands the chosen ZonedDateTime to a callback.
 */
package app.config

import org.threeten.bp.ZonedDateTime

/**
 * Date picker presenter abstraction
 */
interface PickerPresenter {
    data class Limit(
        val limit: ZonedDateTime,
        val hint: String
    )

    /**
     * Every field defaults to null, so Spec() sets nothing.
     */
    data class Spec(
        val minuteInterval: Int? = null,
        val initial: ZonedDateTime? = null,
        val minimum: Limit? = null
    )

    fun showDatePicker(
        spec: Spec,
        onDatePicked: (ZonedDateTime) -> Unit
    )
}
