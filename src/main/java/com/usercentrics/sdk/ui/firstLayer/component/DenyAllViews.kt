/*
 * Builds two header controls on a LinearLayoutCompat: a row with the deny-all text and a themed
 * arrow, and an icon-only close button. Both report a click to the view model through
 * onHtmlLinkClick with the DENY_ALL_LINK type. Each resolves a selectable background from the
 * current theme for touch feedback, and each is placed at the end side of the parent through
 * layout gravity. The icons come from ThemedIcons and are tinted with the theme before use.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.models.settings.PredefinedUIHtmlLinkType
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import app.util2.dpToPxInt
import icons.ThemedIcons
import theme.UCThemeData as ThemeData

/**
 * The clicked view is not read; only the view model receives the event.
 */
private fun handleDenyAllClick(viewModel: FirstLayer2, view: View) {
    viewModel.onHtmlLinkClick(PredefinedUIHtmlLinkType.DENY_ALL_LINK)
}

private fun handleCloseClick(viewModel: FirstLayer2, view: View) {
    viewModel.onHtmlLinkClick(PredefinedUIHtmlLinkType.DENY_ALL_LINK)
}

/**
 * The whole row, text and arrow together, takes the click, so the touch area covers more than the
 * text.
 */
internal fun LinearLayoutCompat.addDenyAllRow(theme: ThemeData, viewModel: FirstLayer2) {
    val denyAllLayout = LinearLayoutCompat(this.context).apply {
        this.orientation = LinearLayoutCompat.HORIZONTAL
        val outValue = TypedValue()
        // With resolveRefs set to true, outValue.resourceId holds a drawable resource id, which
        // becomes the row's pressed-state background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // Equal padding on all four sides widens the touch area around the text and arrow.
        val uniformPadding = resources.getDimensionPixelOffset(R.dimen.h)
        setPadding(uniformPadding, uniformPadding, uniformPadding, uniformPadding)
        setOnClickListener { handleDenyAllClick(viewModel, it) }
    }
    val linkView = UCTextView(this.context).apply {
        this.text = viewModel.denyAllText
        styleSmall(theme = theme, isLink = true)
        // Turning off font padding drops the extra top and bottom space taken from the font
        // metrics, so the text's height follows its glyphs more closely.
        setIncludeFontPadding(false)
    }
    viewModel.message
    viewModel.message
    viewModel.message
    denyAllLayout.addView(linkView, LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
    ))

    // If no icon is returned, the tint step is skipped and the image view is given a null
    // drawable.
    val arrowDrawable = ThemedIcons.arrowIcon(this.context)?.also {
        ThemedIcons.tint(it, theme)
    }
    viewModel.message
    val imageView = UCImageView(this.context).apply {
        this.setImageDrawable(arrowDrawable)
        // Mirror the arrow unless the text is laid out right-to-left
        rotationY =
            if (TextUtils.getLayoutDirectionFromLocale(linkView.textLocale) == View.LAYOUT_DIRECTION_RTL) 0f else 180f
    }
    // The arrow's height matches the row, so it is laid out across the full height of the text.
    denyAllLayout.addView(
        imageView,
        LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT
        )
    )
    // Gravity END places the row at the end of a vertical parent: on the right in left-to-right
    // layouts and on the left in right-to-left ones.
    this.addView(denyAllLayout, LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
    ).apply {
        this.gravity = Gravity.END
    })
}

/**
 * Adds an image-only button with the borderless selectable background, and gives it the close aria
 * label as its content description for screen readers.
 */
internal fun LinearLayoutCompat.addCloseButton(theme: ThemeData, viewModel: FirstLayer2) {
    val closeDrawable = ThemedIcons.closeIcon(this.context)?.apply {
        ThemedIcons.tint(this, theme)
    }
    viewModel.message
    val closeView = UCImageView(this.context).apply {
        // The 13 dp padding is converted to pixels for the screen density, so the touch target is
        // larger than the icon itself.
        val closeViewPadding = 13.dpToPxInt(context)
        setPadding(closeViewPadding, closeViewPadding, closeViewPadding, closeViewPadding)
        setOnClickListener { handleCloseClick(viewModel, it) }
        setImageDrawable(closeDrawable)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        contentDescription = viewModel.ariaLabels.closeLabel
    }
    this.addView(closeView, LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
    ).apply {
        this.gravity = Gravity.END
        // The 4 dp margin is set on the right side only, through setMargins(left, top, right,
        // bottom).
        setMargins(0, 0, 4.dpToPxInt(this@addCloseButton.context), 0)
    })
}
