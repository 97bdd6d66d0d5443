/*
 * Supplies a carousel whose first item is always a button for choosing a start date manually and
 * whose other items are quick-pick start times. Position 0 maps to the pick-date holder and every
 * other position to a prefilled-time holder, so the first entry of dates is never shown as a time.
 * The host sets the two callbacks and calls refreshDates or setPickDateEnabled; both replace state
 * and rebind the whole list. Each bind passes the current callback, enabled flag and position to
 * its holder.
 */
package com.prironia.map.panel.ui.altaVan.ui.datePicker

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.databinding.DatePickerCarouselPickDateBinding
import sysalio.velbetia.sdk.databinding.DatePickerCarouselPrefilledDateBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.util.isToday
import sysalio.velbetia.sdk.util.isTomorrow
import sysalio.velbetia.sdk.view.setThrottledClickListener
import com.prironia.R
import com.prironia.utils.view.contextOf
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class DatePickerCarouselAdapter : RecyclerView.Adapter<DatePickerCarouselAdapter.DatePickerCarouselViewHolder>() {

    private enum class ViewType {
        PICK_DATE,
        SELECT_PREFILLED_TIME
    }

    sealed class DatePickerCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class PickDate(private val binding: DatePickerCarouselPickDateBinding) :
            DatePickerCarouselViewHolder(binding.root) {

            fun bind(enabled: Boolean, onSelectDateManually: () -> Unit) {
                val marginStart =
                    binding.contextOf.resources.getDimension(R.dimen.map_panel_station_based_rental_carousel_date_margin_start).toInt()
                val marginEnd =
                    binding.contextOf.resources.getDimension(R.dimen.map_panel_station_based_rental_carousel_date_margin_end).toInt()

                val layoutParams = LinearLayout.LayoutParams(itemView.layoutParams).apply {
                    // setMargins takes left, top, right, bottom, so only the start side uses the
                    // start dimension; top, right and bottom all use the end dimension.
                    setMargins(marginStart, marginEnd, marginEnd, marginEnd)
                }

                with(binding.button) {
                    this.layoutParams = layoutParams
                    setText(R.string.plan_your_rental)
                    isEnabled = enabled
                    setThrottledClickListener { onSelectDateManually() }
                }
            }

        }

        class PrefilledDate(private val binding: DatePickerCarouselPrefilledDateBinding) :
            DatePickerCarouselViewHolder(binding.root) {

            private fun formatLabel(date: ZonedDateTime): String {
                // Seconds and nanoseconds are dropped, so LocalTime prints as HH:mm; 14:45:12
                // becomes "14:45" after the today or tomorrow word. Any other day falls back to
                // the ISO local date-time text, which ends in THH:mm.
                val dateTime = date.truncatedTo(ChronoUnit.MINUTES)
                return when {
                    date.isToday -> "${
                        itemView.context.getString(R.string.global_today)
                    }, ${dateTime.toLocalTime()}"
                    date.isTomorrow -> "${
                        itemView.context.getString(R.string.global_tomorrow)
                    }, ${dateTime.toLocalTime()}"
                    else -> {
                        dateTime.toLocalDateTime().toString()
                    }
                }
            }

            private fun createLayoutParams(): LinearLayout.LayoutParams {
                val margin =
                    binding.contextOf.resources.getDimension(R.dimen.map_panel_station_based_rental_carousel_date_margin_end).toInt()
                return LinearLayout.LayoutParams(itemView.layoutParams).apply {
                    // There is no start margin here; the other three sides match the pick-date
                    // button.
                    setMargins(0, margin, margin, margin)
                }
            }

            fun bind(
                pickDateEnabled: Boolean,
                item: ZonedDateTime,
                onPrefilledDateTimeClick: (Int, ZonedDateTime) -> Unit,
                position: Int
            ) {
                with(binding.button) {
                    layoutParams = createLayoutParams()
                    text = formatLabel(item)
                    isEnabled = pickDateEnabled
                    // The position and date are captured at bind time. Every state change rebinds
                    // all items, so the captured position matches the list that produced it.
                    setThrottledClickListener { onPrefilledDateTimeClick(position, item) }
                }
            }
        }
    }

    /**
     * Built once when the adapter is created, so these times stay fixed until refreshDates is
     * called.
     */
    private var dates: List<ZonedDateTime> = buildDefaultDates()
    private var pickDateEnabled = true
    /**
     * Callbacks are read when a holder is bound, so replacing one after binding takes effect only
     * on the next rebind.
     */
    var onSelectStartDateManually: () -> Unit = {}
    var onSelectPrefilledDate: (Int, ZonedDateTime) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DatePickerCarouselViewHolder {
        return if (viewType == ViewType.PICK_DATE.ordinal) {
            val binding = DatePickerCarouselPickDateBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
            DatePickerCarouselViewHolder.PickDate(binding)
        } else {
            val binding = DatePickerCarouselPrefilledDateBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
            DatePickerCarouselViewHolder.PrefilledDate(binding)
        }
    }

    // Five start times: the current quarter hour and the following quarter hours
    private fun buildDefaultDates(): List<ZonedDateTime> = buildList(5) {
        for (minuteOffset in 0..4) {
            val now = ZonedDateTime.now()
            val quarterStartedTime =
                now.truncatedTo(ChronoUnit.HOURS).plusMinutes(now.minute.toLong() / 15 * 15)
            add(if (minuteOffset != 0) quarterStartedTime.plusMinutes(minuteOffset.toLong() * 15L) else quarterStartedTime)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDates(atLeastTodayDepartureInList: Boolean) {
        dates =
            if (atLeastTodayDepartureInList) buildDefaultDates() else listOf(ZonedDateTime.now())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPickDateEnabled(isEnabled: Boolean) {
        // Both binds read this flag, so it disables the prefilled buttons as well as the pick-date
        // button.
        pickDateEnabled = isEnabled
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dates.size

    override fun onBindViewHolder(holder: DatePickerCarouselViewHolder, position: Int) {
        // This is read for every position, although the PickDate branch ignores it; getItemCount
        // keeps positions within dates.
        val date = dates[position]
        when (holder) {
            is DatePickerCarouselViewHolder.PickDate ->
                holder.bind(pickDateEnabled, onSelectStartDateManually)
            is DatePickerCarouselViewHolder.PrefilledDate ->
                holder.bind(pickDateEnabled, date, onSelectPrefilledDate, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder compares against these ordinals, and any value other than PICK_DATE
        // builds a PrefilledDate holder.
        return if (position == 0) ViewType.PICK_DATE.ordinal else ViewType.SELECT_PREFILLED_TIME.ordinal
    }

}
