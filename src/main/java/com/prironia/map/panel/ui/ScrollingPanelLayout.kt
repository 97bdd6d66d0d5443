/*
 * Hosts a vertical panel driven by a MarginBottomSheetBehavior, which it takes once attached to a
 * window, makes hideable and hides. Each non-NaN slide updates slideOffset, notifies the subclass
 * listener, then reaches the externally set callback. The first window insets push the top margin
 * below the status bar.
 */
package com.prironia.map.panel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import sysalio.velbetia.sdk.windowinsets.toInsets
import com.prironia.R
import com.prironia.view.behavior.MarginBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class ScrollingPanelLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val configuredPeekHeight: Int

  private var consumedInset: Boolean = false

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.p, 0, 0)
    // Falls back to -1 when the attribute is absent, and that value is passed unchanged to
    // peekHeight on attach.
    configuredPeekHeight = array.getDimensionPixelSize(0, -1)
    array.recycle()

    orientation = VERTICAL
  }

  private var slideOffsetChangeListener: ((Float) -> Unit)? = null

  /**
   * Stays -1 until the first non-NaN slide event arrives.
   */
  private var _slideOffset: Float = -1F

  var slideOffset: Float
    get() = _slideOffset
    set(value) {
      _slideOffset = value
      slideOffsetChangeListener?.invoke(value)
    }

  private var bottomSheetBehavior: MarginBottomSheetBehavior<ScrollingPanelLayout>? = null

  private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

  open fun canExpand(): Boolean = true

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

    // Only the first insets dispatch adds to the top margin; without this flag each later dispatch
    // would add the status bar height again.
    if (consumedInset.not()) {
      consumedInset = true

      insets?.let { ensurePanelNotBehindStatusBar(it) }
    }

    return super.onApplyWindowInsets(insets)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val sheetBehavior: MarginBottomSheetBehavior<ScrollingPanelLayout> = MarginBottomSheetBehavior.from(this)
    sheetBehavior.apply {
      peekHeight = configuredPeekHeight
      isHideable = true
    }

    sheetBehavior.addBottomSheetCallback(object : MarginBottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The bottom sheet may report NaN offsets; those are skipped
        if (!slideOffset.isNaN()) {
          // Assigning through the property also runs the slide offset listener, before
          // bottomSheetCallback sees the event.
          this@ScrollingPanelLayout.slideOffset = slideOffset
        } else {
          return
        }

        bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
      }

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        bottomSheetCallback?.onStateChanged(bottomSheet, newState)
      }
    })

    // Stored before hide() so it finds a non-null behavior; collapse, expand and hide do nothing
    // while this is null.
    bottomSheetBehavior = sheetBehavior

    // The panel starts hidden whenever it is attached
    hide()
  }

  fun setBottomSheetCallback(bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback) {
    this.bottomSheetCallback = bottomSheetCallback
  }

  protected fun setOnSlideOffsetChangeListener(listener: (Float) -> Unit) {
    slideOffsetChangeListener = listener
  }

  /**
   * Returns 0 before the panel has been attached.
   */
  fun getPeekHeight(): Int = bottomSheetBehavior?.peekHeight ?: 0

  /**
   * Needs MarginLayoutParams from the parent, or the cast throws; reassigning layoutParams
   * requests a new layout with the larger margin.
   */
  private fun ensurePanelNotBehindStatusBar(insets: WindowInsets) {
    val params = layoutParams

    (params as ViewGroup.MarginLayoutParams).topMargin += insets.toInsets().top

    layoutParams = params
  }
}
