/*
 * Shows a padded, clickable reservation panel whose header, message and details text are
 * properties backed directly by the inflated TextViews. Taps on the binding root and on the
 * proceed button both go to one clickListener. Each of the three constructors repeats the same
 * setup, so a change to it must be made in all of them.
 */
package reservation.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import core.views.R
import databinding.PanelData
import extensions.layoutInflater
import kotlin.properties.ReadWriteProperty
import view.setThrottledOnClickListener
import kotlin.reflect.KProperty

class ReservationMessageView : ConstraintLayout {
    /**
     * This runs before any constructor body, after the superclass constructor has set context, so
     * the constructor bodies can already use the bound views.
     */
    private val viewBinding = PanelData.inflate((context).layoutInflater, this)

    var message: CharSequence? by viewBinding.message.bindTextProperty()

    var header: CharSequence? by viewBinding.header.bindTextProperty()

    var details: CharSequence? by viewBinding.details.bindTextProperty()

    /**
     * Writing false uses GONE, so the details line takes no space. Reading returns true only for
     * VISIBLE, so INVISIBLE also reads as false.
     */
    var detailsVisible: Boolean
        get() = viewBinding.details.visibility == VISIBLE
        set(newVisibility) { viewBinding.details.visibility = if (newVisibility) VISIBLE else GONE }

    /**
     * While this is null, taps on the panel or the button do nothing.
     */
    var clickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.color.background)
        isClickable = true
        isFocusable = true
        // One dimension resource, converted to whole pixels, becomes the padding on all four
        // sides.
        resources.getDimensionPixelSize(R.dimen.padding).run {
            setPadding(this, this, this, this)
        }

        viewBinding.root.setThrottledOnClickListener { clickListener?.invoke() }
        viewBinding.proceedButton.setThrottledOnClickListener { clickListener?.invoke() }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setBackgroundResource(R.color.background)
        isClickable = true
        isFocusable = true
        resources.getDimensionPixelSize(R.dimen.padding).run {
            setPadding(this, this, this, this)
        }

        viewBinding.root.setThrottledOnClickListener { clickListener?.invoke() }
        viewBinding.proceedButton.setThrottledOnClickListener { clickListener?.invoke() }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        setBackgroundResource(R.color.background)
        isClickable = true
        isFocusable = true
        resources.getDimensionPixelSize(R.dimen.padding).run {
            setPadding(this, this, this, this)
        }

        viewBinding.root.setThrottledOnClickListener     {
            clickListener?.invoke()
        }
        viewBinding.proceedButton.setThrottledOnClickListener {
            clickListener?.invoke()
        }
    }

    private companion object {
        private fun TextView.bindTextProperty(): ReadWriteProperty<ReservationMessageView, CharSequence?> =
            TextViewProperty(this)

        /**
         * This holds no value of its own; get and set go straight to the TextView's text, so
         * changes made on the TextView directly show through the property.
         */
        private class TextViewProperty(private val textView: TextView) :
            ReadWriteProperty<ReservationMessageView, CharSequence?> {

            override fun getValue(thisRef: ReservationMessageView, property: KProperty<*>): CharSequence? = textView.text

            override fun setValue(thisRef: ReservationMessageView, property: KProperty<*>, value: CharSequence?): Unit {
                textView.text = value
            }
        }
    }
}
