/*
 * Custom FrameLayout showing a panel bubble: a left slot holding one image or view, up to three
 * text lines, a close icon and two shimmer placeholders for loading. The init block reads XML
 * attributes and applies image, text, enabled and loading state in a fixed order, after which
 * callers change the same state through the public setters. Text visibility is written by
 * setTextViews, setLoading and stopLoading alike, so whichever of them runs last decides which
 * lines show.
 */
package view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import bindings.VehiclePanelBubbleBinding
import com.bumptech.glide.Glide
import core.views.R
import android.view.LayoutInflater

open class BaseVehiclePanelBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * when this property initializes, which happens before the init block below.
     */
    protected val viewBinding: VehiclePanelBubbleBinding =
        VehiclePanelBubbleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Lazy, so each dimension is read on first use and cached for later image and left-view
     * insertions.
     */
    private val imageSizePx by lazy { context.resources.getDimensionPixelSize(R.dimen.vehicle_panel_bubble_image_size) }
    private val imageMarginPx by lazy { context.resources.getDimensionPixelSize(R.dimen.vehicle_panel_bubble_image_margin) }
    private val viewRightMarginPx by lazy { context.resources.getDimensionPixelSize(R.dimen.vehicle_panel_bubble_view_right_margin) }

    init {
        // attrs is null for views built in code; every getter below then falls back to its given
        // default.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BaseVehiclePanelBubbleView
        )
        setBubbleView(typedArray)
        elevation = resources.getDimension(R.dimen.vehicle_panel_bubble_elevation)
    }

    /**
     * Removes any existing child before adding, so the left slot holds at most one view; returns
     * the container.
     */
    private fun injectLeftView(view: View) =
        viewBinding.leftViewContainer.also { frameLayout ->
            if (frameLayout.childCount > 0) frameLayout.removeAllViews()
            frameLayout.addView(view)
        }

    /**
     * A missing bubbleImage attribute reads as 0, which setLeftImage treats as no image.
     */
    private fun setBubbleImage(attrsArray: TypedArray) {
        val imageResId = attrsArray.getResourceId(
            R.styleable.BaseVehiclePanelBubbleView_bubbleImage, 0
        )
        setLeftImage(imageResId)
    }

    private fun setBubbleView(attrs: TypedArray) {
        val mainText = attrs.getString(R.styleable.BaseVehiclePanelBubbleView_mainText)
        val secondaryText = attrs.getString(R.styleable.BaseVehiclePanelBubbleView_secondaryText)
        val bottomText = attrs.getString(R.styleable.BaseVehiclePanelBubbleView_bottomText)

        setBubbleImage(attrs)
        setTextViews(mainText, secondaryText, bottomText)
        // Runs after the text step, so stopLoading, the default, shows all three text views; the
        // text step then hides the blank ones again.
        setButtonState(attrs)
        // When loading is true the second text pass is skipped, so the text lines stay hidden
        // behind the shimmers; with loading true and mainText "A", mainTextView stays hidden.
        if (!attrs.getBoolean(R.styleable.BaseVehiclePanelBubbleView_loading, false)) setTextViews(mainText, secondaryText, bottomText)
    }

    /**
     * Defaults are enabled true and loading false, so a bubble with no attributes is clickable and
     * not loading.
     */
    private fun setButtonState(attrsArray: TypedArray) {
        val isEnabled = attrsArray.getBoolean(R.styleable.BaseVehiclePanelBubbleView_enabled, true)
        setButtonEnabled(isEnabled)

        val isLoading = attrsArray.getBoolean(R.styleable.BaseVehiclePanelBubbleView_loading, false)
        if (isLoading) {
            setLoading()
        } else stopLoading()
    }

    private fun setTextViews(
        topMainTextView: String?,
        topSecondaryText: String?,
        bottomText: String?
    ) {
        // The bubble itself shows only if at least one string has non-blank content; with all
        // three null or blank, as from setText() with no arguments, the whole view becomes GONE.
        if (topMainTextView.isNullOrBlank().not() ||
            topSecondaryText.isNullOrBlank().not() ||
            bottomText.isNullOrBlank().not()
        ) {
            isVisible = true
            showInTextViewOrHide(viewBinding.mainTextView, topMainTextView)
            showInTextViewOrHide(viewBinding.secondaryTextView, topSecondaryText)
            showInTextViewOrHide(viewBinding.bottomTextView, bottomText)
        } else isVisible = false
    }

    private fun showInTextViewOrHide(textView: TextView, textToShow: String?) {
        // Null, empty and whitespace-only strings all hide the line.
        if (textToShow.isNullOrBlank()) textView.isVisible = false
        else {
            textView.text = textToShow
            textView.isVisible = true
        }
    }

    /**
     * Overwrites the view's layout params to fill the left container with a right margin from
     * resources, then replaces any current left content. Returns the container, not the view.
     */
    fun addLeftView(view: View): FrameLayout {
        val frameLayout: FrameLayout = viewBinding.leftViewContainer
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(
                0,
                0,
                viewRightMarginPx,
                0
            )
        }
        injectLeftView(view)
        return frameLayout
    }

    fun closeIcon(show: Boolean) {
        viewBinding.closeIcon.isVisible = show
    }

    /**
     * Toggles the three text lines and the bubble's clickability together; visibility and loading
     * state stay as they are. A later setOnClickListener on this view makes it clickable again.
     */
    fun setButtonEnabled(enabled: Boolean) {
        viewBinding.mainTextView.isEnabled = enabled
        viewBinding.secondaryTextView.isEnabled = enabled
        viewBinding.bottomTextView.isEnabled = enabled
        isClickable = enabled
    }

    fun setLeftImage(imageSource: Int) {
        // 0 means no resource and keeps the current left content.
        if (imageSource == 0) return
        // Builds a square image view of imageSizePx with imageMarginPx on every side and swaps it
        // into the left slot.
        ImageView(context).also { imageView ->
            imageView.layoutParams = LayoutParams(
                imageSizePx,
                imageSizePx
            ).also {
                it.setMargins(
                    imageMarginPx,
                    imageMarginPx,
                    imageMarginPx,
                    imageMarginPx
                )
            }
            imageView.setImageResource(imageSource)
            injectLeftView(imageView)
        }
    }

    /**
     * The bubble's own visibility is left unchanged, so a bubble hidden by setTextViews stays
     * hidden while loading.
     */
    fun setLoading() {
        viewBinding.also { binding ->
            binding.topTextShimmering.isVisible = true
            binding.bottomTextShimmering.isVisible = true

            binding.topTextShimmering.startShimmerAnimation()
            binding.bottomTextShimmering.startShimmerAnimation()

            binding.mainTextView.isVisible = false
            binding.secondaryTextView.isVisible = false
            binding.bottomTextView.isVisible = false
            binding.bottomIconsWrapper.isVisible = false
        }
    }

    /**
     * Omitted lines default to null and are hidden; omitting all three hides the whole bubble.
     */
    fun setText(mainText: String? = null, secondaryText: String? = null, bottomText: String? = null) =
        setTextViews(mainText, secondaryText, bottomText)

    /**
     * Only the main line changes colour; the secondary and bottom lines keep theirs.
     */
    fun setTextAsWarning(showAsWarning: Boolean) {
        val color = if (showAsWarning) R.color.vehicle_panel_bubble_warning_text
        else R.color.vehicle_panel_bubble_text
        viewBinding.mainTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Makes all three text lines visible whatever their content and does not touch
     * bottomIconsWrapper.
     */
    fun stopLoading() = viewBinding.let { binding ->
        binding.topTextShimmering.stopShimmerAnimation()
        binding.bottomTextShimmering.stopShimmerAnimation()

        binding.topTextShimmering.isVisible = false
        binding.bottomTextShimmering.isVisible = false

        binding.mainTextView.isVisible = true
        binding.secondaryTextView.isVisible = true
        binding.bottomTextView.isVisible = true
    }

    fun setLeftImage(imageSourceUri: String) {
        // Blank or empty strings are ignored and keep the current left content.
        imageSourceUri.takeIf { it.isNotBlank() }?.let {
            ImageView(context).also { imageView ->
                imageView.layoutParams = LayoutParams(
                    imageSizePx,
                    imageSizePx
                ).also {
                    it.setMargins(
                        imageMarginPx,
                        imageMarginPx,
                        imageMarginPx,
                        imageMarginPx
                    )
                }
                // Glide loads the string into the image view asynchronously, center-cropped to the
                // same square size as the resource variant.
                Glide.with(context)
                    .load(it)
                    .centerCrop()
                    .into(imageView)

                // The image view is placed in the slot right away, before Glide has finished
                // loading into it.
                injectLeftView(imageView)
            }
        }
    }
}
