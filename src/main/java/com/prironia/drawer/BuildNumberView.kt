/*
 * Shows a fixed version string and, on a throttled tap, triggers the injected feedback sender; the
 * field is injected in init before the listener can fire.
 */
package com.prironia.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.ui.setThrottledClickListener
import com.prironia.utils.feedback.CurrentLocationFeedbackSender
import javax.inject.Inject

class BuildNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var currentLocationFeedbackSender: CurrentLocationFeedbackSender

    init {
        // Skipped in layout preview, where the sender stays unset and a tap would throw.
        if (!isInEditMode) {
            Injector.instance.component(this).inject(this)
        }
        text = "4.60.2"

        setThrottledClickListener {
            currentLocationFeedbackSender.send()
        }
    }
}
