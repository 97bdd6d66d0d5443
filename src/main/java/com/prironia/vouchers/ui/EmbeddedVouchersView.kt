/*
 * Inflates its layout into itself and, when the button is clicked, starts AddVoucherActivity with
 * an explicit intent built from the view's context. The click handler is set in init, after the
 * binding property has already added the children.
 */
package com.prironia.vouchers.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.click.onClick
import sysalio.velbetia.sdk.databinding.EmbeddedVouchersViewBinding
import sysalio.velbetia.sdk.inflater.layoutInflater

/**
 * Composite View for embedding in other layouts.
 * Its button opens [AddVoucherActivity].
 */
class EmbeddedVouchersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @androidx.annotation.AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = EmbeddedVouchersViewBinding.inflate(context.layoutInflater, this, true)

    init {
        viewBinding.button.onClick {
            context.startActivity(Intent(context, AddVoucherActivity::class.java))
        }
    }
}
