/*
 * A carousel adapter whose first item is always a "pick date" button and whose remaining items are
 * ready-made start times. Clicks go back through callbacks registered by the owner. Slot 0 of the
 * time list only counts toward the item count, because position 0 is drawn as the button. One
 * enabled flag applies to every item. Both setters that change state rebind the whole list.
 */
package map.panel.ui.altaVan.ui.datePicker

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import app.binding.TextPanelBinding
import datetime.isToday
import datetime.isTomorrow
import feature.map.panel.R
import android.view.LayoutInflater
import commonutils.view.context
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import view.setThrottledOnClickListener

internal class DatePickerCarouselAdapter : RecyclerView.Adapter<DatePickerCarouselAdapter.DatePickerCarouselViewHolder>() {

    /**
     * Ordinals serve as the integer view types. getItemViewType and onCreateViewHolder must agree
     * on them.
     */
    private enum class ViewType {
        PICK_DATE, SELECT_PREFILLED_TIME
    }

    private var pickDateEnabled = true

    /**
     * No-op defaults let binding happen before any listener is set.
     */
    private var onSelectPrefilledDate: (Int, ZonedDateTime) -> Unit = { _, _ -> }
    private var onSelectStartDateManually: () -> Unit = {}

    // Five slots a quarter hour apart, the first at five minutes from now rounded down to the quarter hour
    private fun createTimeSlots() = List(5) { position ->
        ZonedDateTime.now()
            .plusMinutes(5)
            .let { it.truncatedTo(ChronoUnit.HOURS).plusMinutes((it.minute / 15) * 15L) }
            .let { if (position == 0) it else it.plusMinutes(position.toLong() * 15) }
    }

    /**
     * Computed once from the clock and unchanged until updateTimeSlots is called. At 10:52, adding
     * five minutes gives 10:57; the hour 10:00 plus (57/15)*15 = 45 gives 10:45. The slots are
     * then 10:45, 11:00, 11:15, 11:30 and 11:45, and only the last four appear as times.
     */
    private var timeSlots = createTimeSlots()

    /**
     * Being sealed lets the when in onBindViewHolder cover both holders without an else branch.
     */
    sealed class DatePickerCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class PickDate(private val binding: SingleTextBinding) : DatePickerCarouselViewHolder(binding.root) {

            fun bind(
                setButtonEnabled: Boolean,
                onSelectDateManually: () -> Unit,
            ) {

                val marginStart = binding.context.resources.getDimension(R.dimen.date_picker_margin_start).toInt()
                val margin = binding.context.resources.getDimension(R.dimen.date_picker_margin).toInt()
                val pickDateLayoutParams = LinearLayout.LayoutParams(itemView.layoutParams).apply {
                    // Only this first item gets a start margin. Prefilled items use zero there, so
                    // the gaps between items come from end margins alone.
                    setMargins(marginStart, margin, margin, margin)
                }
                binding.text.apply {
                    layoutParams = pickDateLayoutParams
                    setText(R.string.pick_date)
                    isEnabled = setButtonEnabled
                    setThrottledOnClickListener {
                        onSelectDateManually()
                    }
                }
            }
        }

        class PrefilledDate(private val binding: TextPanelBinding) : DatePickerCarouselViewHolder(binding.root) {

            fun bind(
                setButtonEnabled: Boolean,
                item: ZonedDateTime,
                onPrefilledDateTimeClick: (Int, ZonedDateTime) -> Unit,
                position: Int,
            ) {
                binding.textView.apply {
                    layoutParams = createLayoutParams()

                    text = formatItem(item)
                    isEnabled = setButtonEnabled
                    setThrottledOnClickListener {
                        onPrefilledDateTimeClick(position, item)
                    }
                }
            }

            /**
             * Times are cut to whole minutes, so LocalTime prints as HH:mm. Today at 11:00 shows
             * the "today" string plus ", 11:00". Dates past tomorrow fall back to ISO local
             * date-time text.
             */
            private fun formatItem(item: ZonedDateTime): String {
                val truncatedTime = item.truncatedTo(ChronoUnit.MINUTES)
                return when {
                    item.isToday() -> itemView.context.getString(R.string.today) + ", ${truncatedTime.toLocalTime()}"
                    item.isTomorrow() -> itemView.context.getString(R.string.tomorrow) + ", ${truncatedTime.toLocalTime()}"
                    else -> truncatedTime.toLocalDateTime().toString()
                }
            }

            private fun createLayoutParams(): LinearLayout.LayoutParams {
                val margin = binding.context.resources.getDimension(R.dimen.date_picker_margin).toInt()
                return LinearLayout.LayoutParams(itemView.layoutParams).apply {
                    setMargins(0, margin, margin, margin)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerCarouselViewHolder = when (viewType) {
        ViewType.PICK_DATE.ordinal -> DatePickerCarouselViewHolder.PickDate(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> DatePickerCarouselViewHolder.PrefilledDate(TextPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTimeSlots(shouldShowTimeSlots: Boolean) {
        // With false, the list has one element, so only the pick-date button shows and the stored
        // time goes unused.
        timeSlots = if (shouldShowTimeSlots) {
            createTimeSlots()
        } else {
            listOf(ZonedDateTime.now())
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPickDateEnabled(enabled: Boolean) {
        pickDateEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Each holder captures the current lambda when it is bound. A listener set later reaches items
     * only after they are rebound.
     */
    fun setOnSelectPrefilledDate(onClick: (Int, ZonedDateTime) -> Unit) {
        onSelectPrefilledDate = onClick
    }

    fun setOnSelectStartDateManually(onSelectStartDateManually: () -> Unit) {
        this.onSelectStartDateManually = onSelectStartDateManually
    }

    /**
     * Five slots yield the button plus four times.
     */
    override fun getItemCount(): Int = timeSlots.size

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> ViewType.PICK_DATE.ordinal
        else -> ViewType.SELECT_PREFILLED_TIME.ordinal
    }

    override fun onBindViewHolder(holder: DatePickerCarouselViewHolder, position: Int) {
        // This is read for position 0 too, where the PickDate branch ignores it.
        val prefilledTime = timeSlots[position]
        when (holder) {
            is DatePickerCarouselViewHolder.PickDate -> {
                holder.bind(pickDateEnabled, onSelectStartDateManually)
            }

            is DatePickerCarouselViewHolder.PrefilledDate -> {
                // The position passed is the adapter index at bind time, which is also the index
                // into timeSlots, so it runs from 1 to 4 here.
                holder.bind(pickDateEnabled, prefilledTime, onSelectPrefilledDate, position)
            }
        }
    }
}
