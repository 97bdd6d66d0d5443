/*
 * Binds prebooking detail rows into one inflated layout that has a title, a description, a price
 * and an image. Each setter fills these child views from a different source: a selected extra, a
 * generic details item, or the rental period of a trip. All setters share the binding, and none of
 * them resets the views it leaves out, so text from an earlier call stays until another call
 * overwrites it.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.view.isVisible

import sysalio.velbetia.sdk.databinding.PrebookDetailsGenericItemBinding
import sysalio.velbetia.sdk.details.PrebookingDetailsItem
import sysalio.velbetia.sdk.formatting.formattedDate
import sysalio.velbetia.sdk.imageloading.load
import sysalio.velbetia.sdk.layout.layoutInflater

import com.prironia.R
import com.prironia.trips.prebooking.data.PreBookedSelectedExtras
import com.prironia.trips.prebooking.data.PrebookingTrip

class PrebookDetailsGenericItemView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
    private val viewBinding = PrebookDetailsGenericItemBinding.inflate(context.layoutInflater, this, true)

    init {
        // Full width and content height, which a parent uses when it adds this view without giving
        // its own params.
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        viewBinding.title.setTextAppearance(R.style.Text_Subtitle2)
        viewBinding.desc.setTextAppearance(R.style.Text_Caption3)
    }

    // Null fields clear their slot, so a recycled view does not keep the previous item's
    // text in that slot.
    fun setExtras(additionalOptionDto: PreBookedSelectedExtras) {
        viewBinding.price.text = additionalOptionDto.price

        viewBinding.title.text = additionalOptionDto.name

        viewBinding.desc.text = additionalOptionDto.description

        viewBinding.image.load(additionalOptionDto.imageUrl, context)
    }

    fun setGenericItem(genericItem: PrebookingDetailsItem.GenericItem) = with(viewBinding) {
        val titleResId = genericItem.resTitle()
        // A title resource wins over the plain title, and with neither the title is blank.
        title.text = if (titleResId == null) {
            genericItem.title() ?: ""
        } else {
            context.getString(titleResId)
        }

        // The plain description comes first; otherwise a resource id is formatted with its paired
        // argument, and a null id is skipped.
        var description: CharSequence? = genericItem.description()
        if (description == null) {
            val descResIdPair = genericItem.resDescription()
            if (descResIdPair != null) {
                val resId = descResIdPair.first
                val arg = descResIdPair.second
                if (resId != null) {
                    description = context.getString(resId, arg)
                }
            }
        }
        // A null or empty description hides the row and leaves its old text; any other value shows
        // the row again.
        if (description.isNullOrEmpty()) {
            desc.isVisible = false
        } else {
            desc.text = description
            desc.isVisible = true
        }

        image.setImageResource(genericItem.resImage())
    }

    fun setRentalDays(selectedTrip: PrebookingTrip) = with(viewBinding) {
        title.setText(R.string.mobilitypackage_you_rent_x)
        selectedTrip.selectedOffer?.priceFormatted?.let {
            price.text = it
        }
        // For a 3-day trip this reads "<check-in date> - <check-out date> (payment_days formatted
        // with "3")".
        desc.text =
            "${selectedTrip.checkInDateTime.formattedDate} - ${selectedTrip.checkOutDateTime.formattedDate} (${
                context.getString(
                    R.string.payment_days, selectedTrip.tripDurationDays.toString()
                )
            })"
    }
}
