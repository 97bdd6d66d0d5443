/*
 * TextInputView whose field upper-cases typed text. AllCaps is appended to the existing filters,
 * so earlier filters stay in force.
 */
package com.prironia.vouchers.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.prironia.view.edittext.TextInputView

class VoucherInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @androidx.annotation.AttrRes defStyleAttr: Int = 0
) : TextInputView(context, attrs, defStyleAttr) {
    init {
        input.filters = input.filters + InputFilter.AllCaps()
    }
}
