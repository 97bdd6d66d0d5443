// Stand-in for the SingleDateAndTimePicker library (JitPack only, not served): a date and a time
// wheel (the framework's pickers) whose picked date, its minutes rounded up to the step, is told to
// the listeners with its text. Dates before the minimum (or before today, when it must be on the
// future) are not offered by the date wheel.
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class SingleDateAndTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnDateChangedListener {
        fun onDateChanged(displayed: String, date: Date?)
    }

    private val datePicker = DatePicker(context)
    private val timePicker = TimePicker(context)
    private val listeners = mutableListOf<OnDateChangedListener>()
    private var stepMinutes = 1

    var date: Date = Date()
        private set

    init {
        orientation = VERTICAL
        addView(datePicker)
        addView(timePicker)
        datePicker.setOnDateChangedListener { _, _, _, _ -> pick() }
        timePicker.setOnTimeChangedListener { _, _, _ -> pick() }
    }

    fun setMustBeOnFuture(mustBeOnFuture: Boolean) {
        if (mustBeOnFuture) datePicker.minDate = System.currentTimeMillis()
    }

    fun setDefaultDate(date: Date) {
        this.date = date
        val calendar = Calendar.getInstance().apply { time = date }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
    }

    fun setIsAmPm(isAmPm: Boolean) = timePicker.setIs24HourView(!isAmPm)

    fun setStepSizeMinutes(minutes: Int) {
        stepMinutes = minutes
    }

    fun setMinDate(minDate: Date) {
        datePicker.minDate = minDate.time
    }

    fun addOnDateChangedListener(listener: OnDateChangedListener) {
        listeners += listener
    }

    private fun pick() {
        val calendar = Calendar.getInstance().apply {
            clear()
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, 0)
            add(Calendar.MINUTE, (timePicker.minute + stepMinutes - 1) / stepMinutes * stepMinutes)
        }
        date = calendar.time
        val displayed = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
        listeners.forEach { it.onDateChanged(displayed, date) }
    }
}
