// Stand-in for the Usercentrics predefined UI's card (the SDK is not served): the card's title
// with its main consent switch, and its short description, shown while the card is expanded.
package com.usercentrics.sdk.ui.components.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import com.usercentrics.sdk.ui.components.UCTextView
import theme.UCThemeData

class UCCard(context: Context) : LinearLayoutCompat(context) {
    private val header = LinearLayoutCompat(context)
    private val title = UCTextView(context)
    private val description = UCTextView(context)
    private val switch = SwitchCompat(context)
    private var onExpanded: ((Int, Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(switch)
        addView(header)
        addView(description)
        header.setOnClickListener { setExpanded(description.visibility != View.VISIBLE) }
    }

    internal fun style(theme: UCThemeData) {
        title.style(theme, theme.fonts.sizes.body, theme.colorPalette.text100)
        description.styleTiny(theme)
        background = GradientDrawable().apply {
            cornerRadius = theme.bannerCornerRadius * resources.displayMetrics.density
            theme.colorPalette.layerBackgroundSecondaryColor?.let { setColor(it) }
            setStroke(1, theme.colorPalette.tabsBorderColor)
        }
    }

    /** Shows the card; its main switch, when it has one, reports each change to [onSwitch]. */
    internal fun bindCard(
        theme: UCThemeData,
        card: CardData,
        expanded: Boolean,
        onSwitch: ((Boolean) -> Unit)?,
        onDescriptionClick: (() -> Unit)?
    ) {
        title.text = card.card.title
        description.text = card.card.shortDescription
        description.setOnClickListener(onDescriptionClick?.let { listener -> OnClickListener { listener() } })
        val settings = card.card.mainSwitchSettings
        switch.visibility = if (settings == null) View.GONE else View.VISIBLE
        switch.setOnCheckedChangeListener(null)
        if (settings != null) {
            switch.isChecked = settings.currentValue
            switch.isEnabled = !settings.disabled
            switch.setOnCheckedChangeListener { _, isChecked -> onSwitch?.invoke(isChecked) }
        }
        description.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** The listener gets the card's position in its parent and its top, to scroll it into view. */
    fun setOnExpandedListener(listener: (Int, Int) -> Unit) {
        onExpanded = listener
    }

    private fun setExpanded(expanded: Boolean) {
        description.visibility = if (expanded) View.VISIBLE else View.GONE
        val parent = parent as? android.view.ViewGroup ?: return
        if (expanded) onExpanded?.invoke(parent.indexOfChild(this), top)
    }
}
