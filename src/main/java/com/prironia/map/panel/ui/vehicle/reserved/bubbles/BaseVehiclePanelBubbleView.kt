/*
 * Builds a rounded, elevated panel bubble from an inflated binding. The bubble has a single-slot
 * left container for an image or custom view, three optional text lines, a close icon and shimmer
 * placeholders for loading. Construction reads XML styled attributes in the init block and passes
 * them through the same setters callers use later, so XML and code produce the same state. The
 * text setters hide each empty line and hide the whole bubble when every line is blank. setLoading
 * and stopLoading swap the text views for shimmer placeholders and back, and subclasses reach the
 * layout through the protected binding.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.VehiclePanelBubbleBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.bumptech.glide.Glide
import com.prironia.R

open class BaseVehiclePanelBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached as this view's child during construction. Kotlin runs property
     * initializers in declaration order, so the binding exists before the init block below writes
     * attribute values into it.
     */
    protected val viewBinding: VehiclePanelBubbleBinding =
        VehiclePanelBubbleBinding.inflate(context.layoutInflater, this, true)

    /**
     * Lazy, so the pixel size is read when the first image is inserted, which can already happen
     * from the init block.
     */
    private val imageSizePx: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.gizmo_size)
    }
    private val imageMarginPx: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.bubble_margin_small)
    }
    private val viewRightMarginPx: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.bubble_margin_large)
    }

    /**
     * Keeps the container to one child: any earlier left view is removed before the new one is
     * added, so repeated calls replace views rather than stack them. Returns the container to
     * callers that adjust it further.
     */
    private fun injectLeftView(leftView: View): FrameLayout {
        val viewContainer = viewBinding.viewContainer
        if (viewContainer.childCount > 0) {
            viewContainer.removeAllViews()
        }
        viewContainer.addView(leftView)
        return viewContainer
    }

    fun setLeftImage(@DrawableRes imageResId: Int) {
        // A resource id of Resources.ID_NULL is ignored and leaves any existing left view in
        // place; the attribute reader passes that value when no image is set.
        imageResId.takeIf { it != Resources.ID_NULL }?.let {
            val imageView = ImageView(this.context)
            val layoutParams = FrameLayout.LayoutParams(imageSizePx, imageSizePx)
            layoutParams.setMargins(imageMarginPx, imageMarginPx, imageMarginPx, imageMarginPx)
            imageView.layoutParams = layoutParams
            imageView.setImageResource(it)
            injectLeftView(imageView)
        }
    }

    fun closeIcon(displayed: Boolean) {
        viewBinding.closeIcon.visibility = if (displayed) View.VISIBLE else View.GONE
    }

    fun setLeftImage(imageSourceUri: String) {
        // Blank strings are ignored and keep the current left view. Otherwise Glide loads the
        // image asynchronously into a square view sized like the one the resource variant builds.
        imageSourceUri.takeIf { it.isNotBlank() }?.let {
            val imageView = ImageView(this.context)
            val layoutParams = FrameLayout.LayoutParams(imageSizePx, imageSizePx)
            layoutParams.setMargins(imageMarginPx, imageMarginPx, imageMarginPx, imageMarginPx)
            imageView.layoutParams = layoutParams
            Glide.with(context)
                .load(it)
                .d()
                .into(imageView)
            injectLeftView(imageView)
        }
    }

    /**
     * Unlike the image setters, the custom view fills the container apart from a right margin.
     */
    fun addLeftView(view: View): FrameLayout {
        val viewContainer = viewBinding.viewContainer
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layoutParams.setMargins(0, 0, viewRightMarginPx, 0)
        view.layoutParams = layoutParams
        injectLeftView(view)

        return viewContainer
    }

    fun setText(mainText: String? = null, secondaryText: String? = null, bottomText: String? = null) {
        setTextViews(mainText, secondaryText, bottomText)
    }

    /**
     * Null, empty and whitespace-only strings all hide the line with GONE, so it takes no space.
     * The old text stays in the view but is not shown.
     */
    private fun showInTextViewOrHide(view: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    private fun setTextViews(newMainText: String?, newSecondaryText: String?, newBottomText: String?) {
        val binding = viewBinding
        // When all three strings are blank, the whole bubble is hidden and the text views keep
        // their previous contents and visibility. For example, setText("Ready") shows the bubble
        // with only the main line, and the other two lines are GONE.
        if (newMainText.isNullOrBlank() && newSecondaryText.isNullOrBlank() && newBottomText.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            with(binding) {
                showInTextViewOrHide(mainTextView, newMainText)
                showInTextViewOrHide(secondaryTextView, newSecondaryText)
                showInTextViewOrHide(bottomTextView, newBottomText)
            }
        }
    }

    /**
     * isClickable is not a binding member, so inside this with block it resolves to the bubble
     * itself; passing false also stops the bubble from taking clicks.
     */
    fun setButtonEnabled(enabled: Boolean) {
        with(viewBinding) {
            mainTextView.isEnabled = enabled
            secondaryTextView.isEnabled = enabled
            bottomTextView.isEnabled = enabled
            isClickable = enabled
        }
    }

    /**
     * Replaces the three text lines with two animated shimmer placeholders and also hides the
     * bottom icons wrapper. stopLoading does not set that wrapper visible again.
     */
    fun setLoading() {
        with(viewBinding) {
            topTextShimmering.visibility = View.VISIBLE
            bottomTextShimmering.visibility = View.VISIBLE

            topTextShimmering.startShimmerAnimation()
            bottomTextShimmering.startShimmerAnimation()

            mainTextView.visibility = View.GONE
            secondaryTextView.visibility = View.GONE
            bottomTextView.visibility = View.GONE

            bottomIconsWrapper.visibility = View.GONE
        }
    }

    fun stopLoading() {
        with(viewBinding) {
            topTextShimmering.stopShimmerAnimation()
            bottomTextShimmering.stopShimmerAnimation()

            topTextShimmering.visibility = View.GONE
            bottomTextShimmering.visibility = View.GONE

            // All three lines become VISIBLE regardless of their content, so blank lines show
            // until setTextViews runs again.
            mainTextView.visibility = View.VISIBLE
            secondaryTextView.visibility = View.VISIBLE
            bottomTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Only the main line changes colour: destructive tonal for a warning, info tonal otherwise.
     */
    fun setTextAsWarning(isWarning: Boolean) {
        val textColor = if (isWarning) {
            R.color.destructive_tonal_bold
        } else {
            R.color.info_tonal_bold
        }
        viewBinding.mainTextView.setTextColor(ContextCompat.getColor(context, textColor))
    }

    init {
        // Styled attributes from XML set the initial image, text and state. A bubble constructed
        // in code gets null attrs, so the getters' defaults apply.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseVehiclePanelBubbleView)
        typedArray.apply {
            setBubbleView(this)
        }

        setBackgroundResource(R.drawable.bubble_background)

        elevation = resources.getDimension(R.dimen.bubble_shadow_elevation)
    }

    // Indices refer to attributes of R.styleable.BaseVehiclePanelBubbleView
    private fun setBubbleView(typedArray: TypedArray) {
        val mainTitle = typedArray.getString(4)
        val secondaryTitle = typedArray.getString(5)
        val bottomTitle = typedArray.getString(0)

        setBubbleImage(typedArray)
        setTextViews(mainTitle, secondaryTitle, bottomTitle)
        setButtonState(typedArray)
        // setButtonState may call stopLoading, which makes every text line visible. Applying the
        // text again when the loading flag at index 2 is false hides the blank lines once more.
        // When the flag is set, the shimmer stays and the text lines remain GONE.
        if (!typedArray.getBoolean(2, false)) setTextViews(mainTitle, secondaryTitle, bottomTitle)
    }

    private fun setBubbleImage(typedArray: TypedArray) {
        val imageResource =
            typedArray.getResourceId(3, Resources.ID_NULL)
        setLeftImage(imageResource)
    }

    private fun setButtonState(typedArray: TypedArray) {
        // Missing attributes default to enabled and not loading, so a bare bubble starts clickable
        // with its text shown.
        val isButtonEnabled =
            typedArray.getBoolean(1, true)
        setButtonEnabled(isButtonEnabled)

        val showLoadingState =
            typedArray.getBoolean(2, false)
        if (showLoadingState) {
            setLoading()
        } else {
            stopLoading()
        }
    }
}
