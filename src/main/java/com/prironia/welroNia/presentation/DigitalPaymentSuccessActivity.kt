/*
 * Shows a payment success screen whose only wired action, the continue button, closes the
 * activity.
 */
package com.prironia.welroNia.presentation

import android.os.Bundle
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.view.clickDebounced
import com.prironia.databinding.ActivityDigitalPaymentSuccessBinding
import com.prironia.utils.view.lifecycleBinding

class DigitalPaymentSuccessActivity : BaseActivity() {

    private val binding: ActivityDigitalPaymentSuccessBinding by lifecycleBinding(
        ActivityDigitalPaymentSuccessBinding::inflate
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnContinue.clickDebounced {
            // Finishing sends no result back to the caller, since setResult is never called.
            finish()
        }
    }
}
