/*
 * Shows a dropdown of UI languages beside an anchor view and hands the chosen ISO code to a
 * callback. Callers set the callback with setOnLanguageSelected, which returns the popup for
 * chaining, and then call show. Each show rebuilds the rows and reconfigures one reused
 * PopupWindow. Each row stores its isoCode as its view tag, and a click dismisses the popup and
 * forwards that tag.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import app.util2.dpToPx
import app.util2.dpToPxInt
import com.usercentrics.sdk.models.settings.PredefinedUILanguage
import com.usercentrics.sdk.ui.R
import theme.UCThemeData as ThemeData

internal class LanguagePopup(
    private val context: Context,
    private val theme: ThemeData,
    private val languages: List<PredefinedUILanguage>,
) : PopupWindow.OnDismissListener {

    /**
     * Stays null until setOnLanguageSelected runs. Clicks made before then only dismiss the popup.
     */
    private var onLanguageSelected: ((languageCode: String) -> Unit)? = null
    private val popupWindow = PopupWindow()

    fun setOnLanguageSelected(block: (languageCode: String) -> Unit): LanguagePopup {
        this.onLanguageSelected = block
        return this
    }

    fun show(anchor: View) {
        setupPopup()
        // The x offset of anchor.width places the popup's left edge at the anchor's right edge,
        // just below it.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, anchor.width, 0, 0)
    }

    override fun onDismiss() = dismissIfShowing()

    @SuppressLint("InflateParams")
    private fun setupPopup() {
        popupWindow.apply {
            contentView = createContentView()
            width = 200.dpToPxInt(context)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Being focusable and touchable outside lets a tap outside the popup close it.
            inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            isFocusable = true
            isOutsideTouchable = true
            setOnDismissListener(this@LanguagePopup)
            elevation = 12.0f.dpToPx(context)

            setBackgroundDrawable(createBackground())
        }
    }

    private fun createContentView(): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            addLanguageViews(this)
        }

    /**
     * languages must not be empty. The do-while calls next() before any hasNext check, so an empty
     * list throws NoSuchElementException.
     */
    private fun addLanguageViews(container: ViewGroup) {
        val iterator = languages.iterator()
        do {
            val language = iterator.next()
            val hasNext = iterator.hasNext()
            // The last item gets the smaller bottom padding
            val bottomPadding = if (hasNext) verticalPadding else horizontalPadding

            // Each row gets 8dp on the left, top and right. With three languages, the bottoms are
            // 16dp, 16dp and 8dp.
            container.addView(
                createLanguageView(language)
                    .apply {
                        setPadding(
                            horizontalPadding,
                            horizontalPadding,
                            horizontalPadding,
                            bottomPadding,
                        )
                    },
            )
        } while (hasNext)
    }

    private fun createBackground(): Drawable = GradientDrawable().apply {
        cornerRadius = 4.0f.dpToPx(context)

        val backgroundColor = theme.colorPalette.layerBackgroundColor
        // A null layer colour falls back to white, and the 1dp stroke uses the tab border colour.
        setColor(backgroundColor ?: Color.WHITE)
        setStroke(1.dpToPxInt(context), theme.colorPalette.tabsBorderColor)
    }

    private fun dismissIfShowing() {
        if (popupWindow.isShowing) {
            dismissPopup()
        }
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun createLanguageView(language: PredefinedUILanguage): TextView =
        TextView(context).apply {
            textSize = 16.0f
            text = language.name
            // onLanguageClicked reads this tag back as the language code.
            tag = language.isoCode

            theme.colorPalette.text100?.let { textColor ->
                setTextColor(textColor)
            } ?: run {
                // Used when the palette has no text100 colour.
                setTextColor(ContextCompat.getColor(context, R.color.a))
            }

            setOnClickListener { view -> onLanguageClicked(view) }
        }

    private fun onLanguageClicked(view: View) {
        // The popup is dismissed before the tag is checked, so it closes even when the tag is not
        // a String and no callback runs.
        dismissPopup()
        val languageCode = view.tag as? String ?: return
        onLanguageSelected?.invoke(languageCode)
    }

    /**
     * Recomputed from the context's density on every read: 16dp here and 8dp below.
     */
    private val verticalPadding: Int
        get() = 16.dpToPxInt(context)

    private val horizontalPadding: Int
        get() = 8.dpToPxInt(context)
}
