/*
 * Wraps a FloatingActionButton in a fixed-size square layout and draws a text label below it. The
 * inner button is measured at its own size and placed at the top-left. The label's baseline lies
 * past this view's bottom, so on attach the parent's clipping is turned off to keep the label
 * visible. setEnabled keeps the button's state, the label color and the elevation in step.
 */
package com.prironia.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.prironia.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabWithText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Built from the same attrs, so it inherits the XML attributes; the id is cleared so the child
     * does not reuse this layout's id.
     */
    private val fab = FloatingActionButton(context, attrs).apply {
        size = FloatingActionButton.SIZE_NORMAL
        id = NO_ID
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fabSizePixels = context.resources.getDimensionPixelSize(R.dimen.car_slider_fab_side)
    private val noElevation = getResources().getDimensionPixelSize(R.dimen.car_slider_fab_elevation_zero).toFloat()
    private val fabElevation = getResources().getDimensionPixelSize(R.dimen.car_slider_fab_elevation).toFloat()
    private val fabExtraTextPadding = getResources().getDimensionPixelOffset(R.dimen.padding_min)
    private val disabledTextColor = ContextCompat.getColor(context, R.color.light_grey_text)
    private var text: String
    private val enabledTextColor: Int

    init {
        addView(fab)
        updateElevation()
        val a = context.obtainStyledAttributes(attrs, R.styleable.FabWithText, 0, 0)
        // A missing fabText attribute yields an empty label.
        text = a.getString(R.styleable.FabWithText_fabText) ?: ""
        enabledTextColor = a.getColor(R.styleable.FabWithText_fabColorText, ContextCompat.getColor(context, R.color.black))
        a.recycle()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = getResources().getDimensionPixelSize(R.dimen.text_size_min).toFloat()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.color = enabledTextColor
    }

    private fun updateElevation() {
        // A disabled button lies flat at the zero elevation dimension.
        fab.elevation = if (fab.isEnabled) fabElevation else noElevation
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        super.dispatchDraw(canvas)
        canvas.restore()
        // ascent is negative, so the baseline sits below the bottom: height 56, ascent -10 and
        // padding 4 give 70.
        canvas.drawText(text, width / 2f, height - paint.ascent() + fabExtraTextPadding, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parent.let {
            if (it is ViewGroup) {
                it.clipToPadding = false
                it.clipChildren = false
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        fab.layout(0, 0, fab.measuredWidth, fab.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Mode bits of 0 mean UNSPECIFIED, letting the button pick its own size.
        val fabWrapContentSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(0))
        fab.measure(fabWrapContentSpec, fabWrapContentSpec)
        val exactSpec = MeasureSpec.makeMeasureSpec(fabSizePixels, MeasureSpec.EXACTLY)
        // This view's size is always fabSizePixels square, whatever the parent asks.
        setMeasuredDimension(exactSpec, exactSpec)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        fab.isEnabled = enabled
        paint.color = if (enabled) enabledTextColor else disabledTextColor
        updateElevation()
    }

    fun setImageDrawable(drawable: Drawable?) {
        fab.setImageDrawable(drawable)
    }

    /**
     * Redraw only; the size does not depend on the text, so no new layout is requested.
     */
    fun setText(textResId: Int) {
        text = context.getString(textResId)
        invalidate()
    }
}
