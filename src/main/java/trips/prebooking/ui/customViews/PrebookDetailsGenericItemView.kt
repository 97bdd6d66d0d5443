/*
 * A card row that fills three text views and an image from one of three data sources: a selected
 * extra, a generic prebooking item, or the rental-days summary of a trip. text2 is styled as the
 * title, text1 as the description and text3 receives the price. Each setter writes only the views
 * it needs, so a reused view can keep values an earlier call left behind.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ImageThreeTextBinding
import extensions.layoutInflater
import feature.trips.prebooking.R
import app.info.display.formatShortDateTime
import trips.prebooking.data.PreBookedSelectedExtras
import trips.prebooking.data.PrebookingTrip
import trips.prebooking.ui.PrebookingItem
import vehicle.loadImage

class PrebookDetailsGenericItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and needs
     * no later addView.
     */
    private val viewBinding = ImageThreeTextBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Styles are set once here; the setters change text but never appearance.
        viewBinding.text2.setTextAppearance(R.style.PrebookingDetailsItemTitle)
        viewBinding.text1.setTextAppearance(R.style.PrebookingDetailsItemDescription)
    }


    /**
     * Null fields clear their text, so a recycled view does not keep text from its previous item.
     */
    fun setExtras(additionalOptionDto: PreBookedSelectedExtras) {
        viewBinding.text3.setText(additionalOptionDto.price)


        viewBinding.text2.setText(additionalOptionDto.name)

        viewBinding.text1.setText(additionalOptionDto.description)

        viewBinding.image.loadImage(additionalOptionDto.imageUrl, context)
    }

    /**
     * The header falls back to an empty string, so text2 is always overwritten, even when both
     * header sources are null.
     */
    fun setGenericItem(genericItem: PrebookingItem.GenericItem) {

        // A string resource takes precedence over the plain text
        val header = genericItem.bodyKey?.let {
            context.getString(it)

        } ?: genericItem.bodyString ?: ""

        // footNoteKey (a resource id and its format argument) wins; otherwise the plain foot note
        // text, and neither means no foot note.
        val footNote = genericItem.footNoteKey?.let { value ->
            value.first.let {
                context.getString(it, value.second)
            }
        } ?: genericItem.footNoteString



        viewBinding.text2.text = header
        viewBinding.text3.text = genericItem.price
        viewBinding.text1.apply {
            // A null or empty foot note only hides text1 and leaves its old text, which shows
            // again once a later item makes it visible.
            if (footNote?.isNotEmpty() == true) {
                text = footNote
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        viewBinding.image.apply {
            // icon is used directly as a drawable resource id.
            setImageResource(genericItem.icon)
        }

    }

    fun setRentalDays(selectedTrip: PrebookingTrip) {
        viewBinding.text2.setText(R.string.prebooking_rental_days)
        // With no selected offer or no formatted price, text3 keeps whatever an earlier call wrote
        // there.
        selectedTrip.selectedOffer?.priceFormatted?.let {
            viewBinding.text3.text = it
        }

        val checkInDateTime = selectedTrip.checkInDateTime.formatShortDateTime()
        val checkOutDateTime = selectedTrip.checkOutDateTime.formatShortDateTime()

        // Produces the check-in and check-out times joined by " - ", then the day-count string
        // from the resource in parentheses, with tripDurationDays passed as a string argument.
        viewBinding.text1.text = "$checkInDateTime - $checkOutDateTime (${
            context.getString(
                R.string.prebooking_duration_days, selectedTrip.tripDurationDays.toString()
            )
        })"

    }

}
