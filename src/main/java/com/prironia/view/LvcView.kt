/*
 * Shows a three-cell code entry as TextViews on top of CodeView. onCodeChange redraws every cell
 * from the current input, blinks the next empty cell, and calls the completion listener once all
 * three cells are filled. setLvcListener must run before the input can reach three characters,
 * because the listener is lateinit. show() fades the cells in one after another, and makeLvcRed()
 * puts every cell on the error background until the next onCodeChange resets it.
 */
package com.prironia.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.animation.Interpolator
import com.prironia.R
import com.prironia.view.animation.doOnAnimationEnd

class LvcView(
  context: Context,
  attrs: AttributeSet
) : CodeView(context, attrs) {

  private val lvcs by lazy {
    listOf<TextView>(
      findViewById(R.id.view_lvc_lvc1),
      findViewById(R.id.view_lvc_lvc2),
      findViewById(R.id.view_lvc_lvc3)
    )
  }

  /**
   * Set only by setLvcListener. Reading it before then throws, so a full code entered before that
   * call would crash in onCodeChange.
   */
  private lateinit var onCompletedListener: () -> Unit

  override val digitCount: Int = LVC_DIGIT_COUNT

  override val hiddenInputId: Int = R.id.hidden_lvc_input

  init {
    setUp()
  }

  override fun createView(): View {
    return LayoutInflater.from(context).inflate(R.layout.view_lvc, this)
  }

  override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
    return requestFocusInput()
  }

  /**
   * Rebuilds every cell from scratch on each change instead of patching one, so deletions and the
   * red state are also undone. Example: input "12" fills cells 0 and 1 and blinks cell 2, while
   * input "123" fills all three and fires the listener instead of blinking.
   */
  override fun onCodeChange(inputText: CharSequence) {
    lvcs.forEach { lvc ->
      lvc.text = ""
      lvc.setBackgroundResource(R.drawable.lvc_view_background)
      clearAnyAnimation(lvc)
    }

    for (index in inputText.indices) {
      lvcs[index].text = inputText[index].toString()
      lvcs[index].alpha = 1f
    }

    if (inputText.length == lvcs.size) {
      onCompletedListener()
    } else {
      startBlinkAnimation(lvcs[inputText.length])
    }
  }

  fun clearLvc() {
    clearInput()
    onCodeChange("")
  }

  fun makeLvcRed() {
    lvcs.forEach {
      it.text = ""
      it.setBackgroundResource(R.drawable.lvc_view_red_background)
      it.alpha = 1f
      clearAnyAnimation(it)
    }
    startBlinkAnimation(lvcs[0])
  }

  fun setLvcListener(listener: () -> Unit) {
    onCompletedListener = listener
    onCodeChange("")
  }

  fun show() {
    if (isVisible) return
    fadeIn()
  }

  /**
   * Cells start at alpha 0 and scale 0.8, with start delays of 150, 200 and 250 ms, and each fade
   * lasts 50 ms. Only the first cell starts blinking, when its fade ends at 200 ms.
   */
  private fun fadeIn() {
    visibility = View.VISIBLE
    var delay = FADE_IN_OFFSET
    lvcs.forEachIndexed { index, lvc ->
      clearAnyAnimation(lvc)
      lvc.alpha = FADE_IN_FROM_ALPHA
      lvc.scaleX = FADE_IN_FROM_SCALE
      lvc.scaleY = FADE_IN_FROM_SCALE
      val fadeInAnimation = startFadeInAnimation(delay, lvc)
      if (index == 0) {
        fadeInAnimation.doOnAnimationEnd {
          startBlinkAnimation(lvc)
        }
      }
      delay += DOT_ANIMATION_DURATION
    }
  }

  private fun clearAnyAnimation(view: View) {
    view.alpha = FADE_IN_TO_VALUE
    view.scaleX = FADE_IN_TO_VALUE
    view.scaleY = FADE_IN_TO_VALUE
    view.animate().cancel()
  }

  private fun startFadeInAnimation(delay: Long, lvc: View) = lvc.animate()
    .setInterpolator(INTERPOLATOR)
    .setStartDelay(delay)
    .setDuration(DOT_ANIMATION_DURATION)
    .setListener(null)
    .alpha(FADE_IN_TO_VALUE)
    .scaleY(FADE_IN_TO_VALUE)
    .scaleX(FADE_IN_TO_VALUE)

  companion object {

    private const val FADE_IN_OFFSET = 150L
    private const val DOT_ANIMATION_DURATION = 50L
    private const val FADE_IN_FROM_SCALE = 0.8f
    private const val FADE_IN_FROM_ALPHA = 0f
    private const val FADE_IN_TO_VALUE = 1f
    private const val LVC_DIGIT_COUNT = 3
    private val INTERPOLATOR = Interpolator.STANDARD
  }
}
