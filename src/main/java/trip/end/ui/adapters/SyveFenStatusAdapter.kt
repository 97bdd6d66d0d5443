/*
 * Shows a rental's status as a list of rows that all use the same icon, title, subtitle and
 * caption layout. The adapter maps each StatusRow to a view type: fuel rows go to one holder and
 * every other row goes to the rental time holder. It then creates the matching holder from that
 * type's enum ordinal and hands the row to the holder's bind. Both holders share setCounterStatus,
 * which tints the subtitle background and may set its text colour to signal green, red, gray or
 * blue. The rental time holder sets its icon and title once at creation, while the fuel holder
 * sets them on every bind because they depend on the fuel type.
 */
package trip.end.ui.adapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.layoutInflater
import app.syvefen.binding.ImageTextBinding
import app.info.display.DurationFormatter
import app.info.display.MultiUnitDuration
import syvefen.criteria.StatusRow
import feature.rental.end.R
import utils.toSpannable
import vehicle.FuelType
import java.util.Currency

class SyveFenStatusAdapter : ListAdapter<StatusRow, SyveFenStatusAdapter.SyveFenStatusViewHolder>(StatusRowDiffCallback) {

    // Rows are compared by equality for both identity and contents.
    companion object StatusRowDiffCallback : DiffUtil.ItemCallback<StatusRow>() {
        /**
         * Because identity is full equality, a row whose fields change counts as a different item,
         * so the list removes the old row and inserts the new one rather than rebinding it in
         * place.
         */
        override fun areItemsTheSame(oldItem: StatusRow, newItem: StatusRow): Boolean {
            return oldItem == newItem
        }

        /**
         * Only reached for rows already found equal, so this always returns true.
         */
        override fun areContentsTheSame(oldItem: StatusRow, newItem: StatusRow): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Each holder gets rows of its own kind because getItemViewType picked the holder from the
     * row; a fuel holder given any other row would bind nothing.
     */
    override fun onBindViewHolder(holder: SyveFenStatusViewHolder, position: Int) {
        val row = getItem(position)
        when {
            holder is SyveFenStatusViewHolder.FuelOrChargeViewHolder
                    && row is StatusRow.FuelStatusRow -> {
                holder.bind(row)
            }
            // Any row reaching a rental time holder is a time or overdue row, since fuel rows map
            // to the other view type.
            holder is SyveFenStatusViewHolder.RentalTimeViewHolder -> {
                holder.bind(row)
            }
        }
    }

    /**
     * Both holders wrap the same layout; only the view type decides which holder is built around
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyveFenStatusViewHolder {
        val binding = ImageTextBinding.inflate(parent.context.layoutInflater, parent, false)
        return when (viewType) {
            // View type ints are enum ordinals, and getItemViewType returns the same ordinals, so
            // both sides stay in step if RowTypes is reordered.
            SyveFenStatusViewHolder.RowTypes.RentalTime.ordinal -> {
                SyveFenStatusViewHolder.RentalTimeViewHolder(binding)
            }
            SyveFenStatusViewHolder.RowTypes.FuelOrChargeLevel.ordinal -> {
                SyveFenStatusViewHolder.FuelOrChargeViewHolder(binding)
            }
            else -> {
                error("Unsupported type $viewType")
            }
        }
    }

    /**
     * Fuel rows get FuelOrChargeLevel; all other rows, time and overdue alike, get RentalTime.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StatusRow.FuelStatusRow -> {
                SyveFenStatusViewHolder.RowTypes.FuelOrChargeLevel.ordinal
            }
            else -> {
                SyveFenStatusViewHolder.RowTypes.RentalTime.ordinal
            }
        }
    }

    sealed class SyveFenStatusViewHolder(
        protected val viewBinding: ImageTextBinding
    )
        : RecyclerView.ViewHolder(viewBinding.root) {

        enum class RowTypes {
            RentalTime, FuelOrChargeLevel
        }

        enum class CounterStatus {
            Blue, Green, Red, Gray
        }

        /**
         * Every case changes the background tint, but Gray and Blue set no text colour, so the
         * subtitle keeps whatever colour it currently has.
         */
        protected fun setCounterStatus(counterStatus: CounterStatus) {
            val ctx = viewBinding.root.context
            val (back, text) = when (counterStatus) {
                CounterStatus.Green -> {
                    Pair(
                            ContextCompat.getColorStateList(ctx, R.color.counter_green_background),
                            ContextCompat.getColor(ctx, R.color.counter_green_text)
                    )
                }
                CounterStatus.Red -> {
                    Pair(
                            ContextCompat.getColorStateList(ctx, R.color.counter_red_background),
                            ContextCompat.getColor(ctx, R.color.counter_red_text)
                    )
                }
                CounterStatus.Gray -> {
                    Pair(
                            ContextCompat.getColorStateList(ctx, R.color.counter_gray_background),
                            null
                    )
                }
                CounterStatus.Blue -> {
                    Pair(
                            ContextCompat.getColorStateList(ctx, R.color.counter_blue_background),
                            null
                    )
                }
            }
            viewBinding.subtitle.backgroundTintList = back
            if (text != null) {
                viewBinding.subtitle.setTextColor(text)
            }
        }

        class RentalTimeViewHolder(viewBinding: ImageTextBinding) :
                SyveFenStatusViewHolder(viewBinding) {
            /**
             * Icon and title are the same for every rental time row, so they are set once per
             * holder and bind only changes subtitle and caption.
             */
            init {
                viewBinding.icon.setImageResource(R.drawable.ic_rental_time)
                viewBinding.icon.visibility = View.VISIBLE
                viewBinding.title.setText(
                        viewBinding.root.context.resources.getString(R.string.rental_time_title)
                )
            }

            /**
             * Extension rows pass no late return fee, so when overdue they always show gray;
             * return overdue rows pass their own fee and may show red.
             */
            fun bind(row: StatusRow) {
                when (row) {
                    is StatusRow.TimeStatusRow -> {
                        bindRentalTime(row.duration, row.price, row.currency)
                    }
                    is StatusRow.OverdueStatusRow.RentalExtensionRow -> {
                        bindOverdue(row.duration, row.isOverdue, row.overtimePrice, row.currency, null)
                    }
                    is StatusRow.OverdueStatusRow.ReturnOverdueRow -> {
                        bindOverdue(row.duration, row.isOverdue, row.overtimePrice, row.currency, row.lateReturnFee)
                    }
                    is StatusRow.FuelStatusRow -> {
                        // Not reached through the adapter, because fuel rows are given the other
                        // view type.
                        error("Time status row not support fuel data")
                    }
                }
            }

            private fun bindOverdue(
                    duration: MultiUnitDuration,
                    isOverdue: Boolean,
                    overtimePrice: Double?,
                    currency: Currency?,
                    lateReturnFee: Double? = null,
            ) {
                val ctx = viewBinding.root.context
                val tm = DurationFormatter.formatDuration(ctx, duration)
                viewBinding.subtitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Before the deadline the counter is green and the subtitle shows the remaining
                // time through the rental_time_left string, with a return hint as caption.
                if (!isOverdue) {
                    //non overdue
                    setCounterStatus(CounterStatus.Green)
                    viewBinding.subtitle.text = ctx.getString(R.string.rental_time_left, tm)
                    viewBinding.caption.text = ctx.getText(R.string.rental_time_return_hint)
                    viewBinding.caption.visibility = View.VISIBLE
                } else {
                    //overdue
                    if (lateReturnFee == null) {
                        //late return fee unknown
                        setCounterStatus(CounterStatus.Gray)
                    } else {
                        setCounterStatus(CounterStatus.Red)
                    }
                    // For example, a duration formatted as 15 min shows as +15 min.
                    viewBinding.subtitle.text = "+$tm"
                    // The caption needs both an overtime price and a currency. Amounts print as
                    // plain doubles followed by the symbol, so fee 5.0 and price 0.3 in euros give
                    // 5.0€ and 0.3€.
                    if (overtimePrice != null && currency != null) {
                        val caption = if (lateReturnFee != null) {
                            //We known late return fee and overtime price
                            ctx.getString(
                                    R.string.rental_overdue_fee_and_price, "$lateReturnFee${currency.symbol}", "$overtimePrice${currency.symbol}"
                            ).toSpannable()
                        } else {
                            ctx.getString(
                                    R.string.rental_overdue_price, "$overtimePrice${currency.symbol}"
                            ).toSpannable()
                        }
                        viewBinding.caption.setText(caption, TextView.BufferType.SPANNABLE)
                        viewBinding.caption.visibility = View.VISIBLE
                    } else {
                        viewBinding.caption.visibility = View.GONE
                    }
                }
            }

            /**
             * Builds the subtitle from the formatted duration in bold, followed in normal style by
             * the unit price when both price and currency are known, e.g. 2 h then " x 0.25 €".
             * The caption is hidden because everything sits in the subtitle.
             */
            private fun bindRentalTime(duration: MultiUnitDuration, price: Double?, currency: Currency?) {
                //blue
                val caption = SpannableStringBuilder()
                val ctx = viewBinding.root.context
                val rentalDuration = DurationFormatter.formatDuration(ctx, duration)
                val label = SpannableString(rentalDuration)
                label.setSpan(
                        StyleSpan(Typeface.BOLD), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                caption.append(label)
                if (price != null && currency != null) {
                    caption.append(SpannableString(" x $price ${currency.symbol}"))
                }
                setCounterStatus(CounterStatus.Blue)
                viewBinding.subtitle.setText(caption, TextView.BufferType.SPANNABLE)
                viewBinding.caption.visibility = View.GONE
            }
        }

        class FuelOrChargeViewHolder(viewBinding: ImageTextBinding) :
                SyveFenStatusViewHolder(viewBinding) {

            /**
             * Bold is set once here since nothing else in this holder changes the subtitle
             * typeface.
             */
            init {
                viewBinding.subtitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            fun bind(row: StatusRow.FuelStatusRow) {
                // A missing level counts as 0 and a missing minimum as 0.0, and the row is green
                // only when the level is strictly above the minimum. So level 40 with minimum 25
                // is green, level 25 with minimum 25 is red, and two nulls are red as well.
                val reserve = row.level ?: 0
                if (reserve > (row.minLevel ?: 0.0)) {
                    //Lots of units left
                    setCounterStatus(CounterStatus.Green)
                    viewBinding.caption.visibility = View.GONE
                } else {
                    //Not enough units left
                    setCounterStatus(CounterStatus.Red)
                    val fuelLeft = row.minLevel
                    val recommendedShift = row.fee
                    val currency = row.currency
                    // The fee message needs minimum, fee and currency. The minimum is truncated,
                    // so 25.7 prints as 25, and fee 10.0 in euros prints as 10.0€.
                    if (fuelLeft != null && recommendedShift != null && currency != null) {
                        val left = "${fuelLeft.toInt()}"
                        val price = "$recommendedShift${currency.symbol}"
                        val friendlyMessage = viewBinding.root.context.getString(
                                R.string.low_level_fee_message, left, price
                        ).toSpannable()
                        viewBinding.caption.visibility = View.VISIBLE
                        viewBinding.caption.setText(friendlyMessage, TextView.BufferType.SPANNABLE)
                    }
                }

                // ELECTRIC uses the charge icon and title, and every other fuel type uses the fuel
                // ones. Both show the level followed by a percent sign, e.g. 40%.
                when (row.fuelType) {
                    FuelType.ELECTRIC -> {
                        viewBinding.icon.setImageResource(R.drawable.ic_charge_level)
                        viewBinding.title.text = viewBinding.root.context.resources.getString(
                           R.string.charge_level_title
                        )
                        viewBinding.subtitle.text = "${row.level}%"
                    }
                    else -> {
                        viewBinding.icon.setImageResource(R.drawable.ic_fuel_level)
                        viewBinding.title.text = viewBinding.root.context.resources.getString(
                            R.string.fuel_level_title
                        )
                        viewBinding.subtitle.text = "${row.level}%"
                    }
                }
            }
        }
    }
}
