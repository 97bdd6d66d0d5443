/*
 * A text view that passes any text it is given through PhoneNumberFormatter before displaying it;
 * null stays null.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import sysalio.velbetia.sdk.formatting.PhoneNumberFormatter

class PhoneNumberView: AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * TextView routes its plain setText overloads through this one, so text set from XML and from
     * code both get formatted.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        val formattedPhone = text?.let { PhoneNumberFormatter.format(it.toString()) }
        super.setText(formattedPhone, type)
    }

}
