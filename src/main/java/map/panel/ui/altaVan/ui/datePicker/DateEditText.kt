/*
 * A compound view that inflates a search-item layout into itself and shows a labelled date and
 * time. Callers set the subtitle from a string resource, split a ZonedDateTime into a day line and
 * a time line, and can swap in an error background.
 */
package map.panel.ui.altaVan.ui.datePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.PanelSearchItemBinding
import feature.map.panel.R
import android.view.LayoutInflater
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DateEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and the
     * binding is ready before any setter runs.
     */
    private val viewBinding = PanelSearchItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setErrorBackground(enabled: Boolean) {
        viewBinding.container.setBackgroundResource(
            if (enabled) R.drawable.background_date_edit_text_error else R.drawable.background_date_edit_text
        )
    }

    fun setLabel(label: Int) {
        viewBinding.subtitleText.text = context.getText(label)
    }

    /**
     * The day goes to the title and the clock time to the value. For example, 14:07 on the fifth
     * of March gives "Mar, 05" (month name from the default locale) and "14:07" in 24-hour form.
     */
    fun setTimeText(dateTime: ZonedDateTime) {
        val day = dayMonthFormatter.format(dateTime)
        val time = dateTimeFormatter.format(dateTime)
        viewBinding.titleText.text = day
        viewBinding.valueText.text = time
    }

    /**
     * Formatters are immutable, so one pair serves every instance.
     */
    private companion object {

        val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM, dd")
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
