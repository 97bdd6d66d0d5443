/*
 * Shows a dialog for picking a date and time, configured by chaining withSelectedDate and
 * withMinDate before calling show. show inflates the layout, passes the stored selection, step
 * size and minimum to the picker widget, and listens for changes. Each change is checked against
 * minDate: an earlier time shows the hint and disables OK, while a valid time becomes
 * selectedDate. OK hands selectedDate to the callback and closes the dialog. The companion holds
 * the rounding and Date/ZonedDateTime conversion helpers.
 */
package radar.panel

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import app.android.inflateView
import databinding.DateTimePickerBinding
import dialogs.AlertDialogFactory
import feature.radar.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

class DateTimePicker(
    private val context: Context,
    private val stepMinutes: Int? = null
) {
    private val dialogFactory: AlertDialogFactory

    private var selectedDate: ZonedDateTime
    private var minDate: ZonedDateTime? = null
    private var hint: String? = null

    init {
        dialogFactory = AlertDialogFactory(context)
        selectedDate = ZonedDateTime.now()
    }

    fun show(onDatePicked: (ZonedDateTime) -> Unit) {
        val view = context.inflateView(R.layout.date_time_picker)
        val binding = DateTimePickerBinding.bind(view)
        val dateTimePicker = binding.dateTimePicker
        val hint = binding.hint
        val buttonOk = binding.buttonOk

        hint.text = this.hint
        // The hint starts hidden even when minDate is set; only a change to an earlier time in
        // updateSelectedDate reveals it.
        hint.visibility = View.INVISIBLE

        dateTimePicker.setMustBeOnFuture(true)
        dateTimePicker.setDefaultDate(selectedDate.toDate())
        dateTimePicker.setIsAmPm(!DateFormat.is24HourFormat(context))
        stepMinutes?.let { dateTimePicker.setStepSizeMinutes(it) }
        // The widget's minimum is rounded up to the step, but updateSelectedDate compares against
        // the unrounded minDate.
        minDate?.let { dateTimePicker.setMinDate(it.roundToInterval(interval = stepMinutes).toDate()) }

        dateTimePicker.addOnDateChangedListener { _, date ->
            updateSelectedDate(binding, date!!)
        }

        val dialog = dialogFactory.createBuilder(view = view).create()
        // The button is disabled while the selection is invalid, so a click delivers the last
        // valid selectedDate.
        buttonOk.setOnClickListener {
            onDatePicked(selectedDate)

            dialog.dismiss()
        }

        dialog.show()
    }

    fun withSelectedDate(it: ZonedDateTime): DateTimePicker {
        // Rounding here keeps the initial selection on the picker's step grid.
        selectedDate = it.roundToInterval(stepMinutes)

        return this
    }

    fun withMinDate(it: ZonedDateTime, hint: String): DateTimePicker {
        minDate = it
        this.hint = hint

        return this
    }

    private fun showInvalidState(binding: DateTimePickerBinding) {
        binding.hint.visibility = View.VISIBLE
        binding.buttonOk.isEnabled = false
        binding.buttonOk.setTextColor(context.getColor(R.color.button_disabled))
    }

    private fun showValidState(binding: DateTimePickerBinding) {
        binding.hint.visibility = View.INVISIBLE
        binding.buttonOk.isEnabled = true
        binding.buttonOk.setTextColor(context.getColor(R.color.button_enabled))
    }

    private fun updateSelectedDate(binding: DateTimePickerBinding, check: Date) {
        val selected = check.toZonedDateTime()
        // The local copy lets the null check smart-cast the mutable property.
        val minDate = minDate

        if (minDate != null && selected.isBefore(minDate)) {
            showInvalidState(binding)
        } else {
            showValidState(binding)

            // An invalid pick leaves selectedDate at its previous valid value.
            selectedDate = selected
        }
    }

    companion object DateHelper {
        // Rounds the minute up to the next multiple of the interval, dropping seconds and nanos.
        fun ZonedDateTime.roundToInterval(interval: Int?): ZonedDateTime {
            // With interval 5 and minute 58, (58 + 4) / 5 = 12 and 12 * 5 = 60, so plusMinutes
            // rolls over to the next hour at :00. A null interval keeps the minute and only drops
            // seconds and nanos.
            val roundedIntervalMinute = minute.divideRoundUp(interval = interval).applyInterval(interval = interval)

            return ZonedDateTime.of(year, monthValue, dayOfMonth, hour, 0, 0, 0, zone)
                    .plusMinutes(roundedIntervalMinute.toLong())
        }

        fun Int.applyInterval(interval: Int?): Int {
            return interval?.let { this * it } ?: this
        }

        fun Int.divideRoundUp(interval: Int?): Int {
            return interval?.let { (this + it - 1) / it } ?: this
        }

        fun ZonedDateTime.toDate(): Date {
            return Date(toInstant().toEpochMilli())
        }

        fun Date.toZonedDateTime(): ZonedDateTime {
            // The result always uses the system default zone, whatever zone the value had before
            // toDate.
            return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
        }
    }
}
