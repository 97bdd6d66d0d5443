/*
 * A compound date field that shows a label, a month-and-day text and a 24-hour time inside a
 * container. The container's background switches between a normal drawable and an error drawable.
 * setTimeText always restores the normal background, so calling it after setUpError clears the
 * error look.
 */
package com.prironia.map.panel.ui.altaVan.ui.datePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.DateEditTextBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: DateEditTextBinding = DateEditTextBinding.inflate(context.layoutInflater, this, true)

    fun setLabel(@StringRes resourceId: Int) {
        viewBinding.label.text = context.getText(resourceId)
    }

    private companion object {
        /**
         * With these patterns, a time of 14:05 on the fifth of a month shows as the month
         * abbreviation followed by ", 05" and "14:05". The month text uses the default locale in
         * effect when the formatter was created.
         */
        private val dayMonthFormatter = DateTimeFormatter.ofPattern("MMM, dd")
        private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }

    fun setTimeText(dateTime: ZonedDateTime) {
        viewBinding.container.background = ContextCompat.getDrawable(context, R.drawable.bg_date_text_edit)
        val dayMonth = dateTime.format(dayMonthFormatter)
        val time = dateTime.format(dateTimeFormatter)
        viewBinding.dayMonth.text = dayMonth
        viewBinding.time.text = time
    }

    fun setUpError() {
        viewBinding.container.background = ContextCompat.getDrawable(context, R.drawable.bg_date_text_error)
    }

}
