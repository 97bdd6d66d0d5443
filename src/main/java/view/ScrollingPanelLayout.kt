package view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import commonutils.extension.getInsetsByType as systemBarInsets
import core.base.R
import view.behavior.MarginBottomSheetBehavior

/**
 * Vertical [LinearLayout] that is moved as a bottom sheet panel by [MarginBottomSheetBehavior].
 */
open class ScrollingPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val initialPeekHeight: Int

    private var bottomSheetBehavior: MarginBottomSheetBehavior<ScrollingPanelLayout>? = null
    private var consumedInset = false
    private var pendingHideable: Boolean? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * -1 until the first slide callback arrives; slide offsets reported by the behavior replace
     * it.
     */
    private var _slideOffset: Float = -1f
    private var slideOffsetChangeListener: ((Float) -> Unit)? = null

    val slideOffset: Float
        get() = _slideOffset

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.ScrollingPanelLayout,
            0, 0
        )
        // -1 marks the attribute as unset; it is handed to the behavior unchanged as its peek
        // height when the panel attaches.
        initialPeekHeight = styledAttrs.getDimensionPixelSize(R.styleable.ScrollingPanelLayout_peekHeight, -1)
        styledAttrs.recycle()
        orientation = VERTICAL
    }

    private fun ensurePanelNotBehindStatusBar(insets: WindowInsets) {
        val panelParams = layoutParams
        val top = insets.systemBarInsets().top
        (panelParams as MarginLayoutParams).topMargin += top

        layoutParams = panelParams
    }

    val peekHeight: Int
        get() = bottomSheetBehavior?.peekHeightRaw ?: 0

    open fun canExpand(): Boolean {
        return true
    }

    open fun collapse() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun hide() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        if (!consumedInset) {
            // Only consume the inset when it's applied the first time.
            consumedInset = true
            // The status bar height is added to the top margin once, so the expanded panel stops
            // below it. Later inset passes would stack more margin, hence the flag.
            insets?.let { ensurePanelNotBehindStatusBar(it) }
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bottomSheetBehavior = MarginBottomSheetBehavior.from(this).apply {
            peekHeight = initialPeekHeight
            isHideable = true // initially we want it hidden
            // A hideable value set before attach is applied here and overrides that default.
            pendingHideable?.let {
                isHideable = it
                pendingHideable = null
            }
            addBottomSheetCallback(object : MarginBottomSheetBehavior.BottomSheetCallback {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // NaN offsets are dropped so neither the stored offset nor listeners ever see
                    // them.
                    if (slideOffset.isNaN()) {
                        return
                    }

                    setSlideOffset(slideOffset)
                    bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, state: Int) {
                    bottomSheetCallback?.onStateChanged(bottomSheet, state)
                }
            })
        }
        // Runs on every attach, so a panel that is detached and re-attached is hidden again; a panel
        // made not hideable before attach refuses it and stays shown.
        hide() // start with the panel hidden
    }

    /**
     * Forwards slide and state changes of the panel to [bottomSheetCallback].
     */
    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback
    }

    fun setHideable(hideable: Boolean) {
        val behavior = bottomSheetBehavior
        // Before attach there is no behavior yet, so the value is kept and applied in
        // onAttachedToWindow.
        if (behavior != null) {
            behavior.isHideable = hideable
        } else {
            pendingHideable = hideable
        }
    }

    protected fun setOnSlideOffsetChangeListener(listener: (Float) -> Unit) {
        slideOffsetChangeListener = listener
    }

    fun setSlideOffset(value: Float) {
        _slideOffset = value
        slideOffsetChangeListener?.invoke(value)
    }
}
