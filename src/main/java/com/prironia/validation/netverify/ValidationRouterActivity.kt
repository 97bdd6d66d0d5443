/*
 * On creation, runs the validation checker once and routes the user on its result. A valid device
 * is sent on to the preparation screen, and this activity finishes. An invalid device keeps this
 * screen open, with the progress indicator replaced by an error message. Callers build the launch
 * intent through the companion factory, which stores the revalidation and retry flags as extras.
 * onCreate must inject dependencies before the check runs, because the error path reports to
 * analytics.
 */
package com.prironia.validation.netverify

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.Analytics
import com.prironia.databinding.ActivityValidationRouterBinding
import com.prironia.utils.view.lifecycleBinding
import com.prironia.validation.netverify.domain.NetVerifyErrors
import com.prironia.validation.netverify.ui.NetverifyPreparationActivity
import sysalio.velbetia.sdk.validation.ValidationChecker
import sysalio.velbetia.sdk.validation.ValidationResult
import javax.inject.Inject

class ValidationRouterActivity : BaseActivity() {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object IntentFactory {
        @SuppressLint("MissingDoc")
        fun createIntent(context: Context, isRevalidation: Boolean, isRetry: Boolean): Intent =
                Intent(context, ValidationRouterActivity::class.java).apply {
                    // The extra keys are plain string literals, so any reader of this intent must
                    // use the same literals.
                    putExtra("EXTRA_IS_REVALIDATION", isRevalidation)
                    putExtra("EXTRA_IS_RETRY", isRetry)
                }
    }

    @Inject
    lateinit var analytics: Analytics
    private val viewBinding: ActivityValidationRouterBinding by lifecycleBinding(
            ActivityValidationRouterBinding::inflate
    )

    private fun showErrors(errors: NetVerifyErrors) {
        // Each known error sets its own text. Any other value leaves errorText unchanged, but the
        // progress indicator is still swapped for it below.
        when (errors) {
            NetVerifyErrors.VERSION_SDK_TOO_LOW_ERROR ->
                viewBinding.errorText.text = getString(R.string.validation_network_not_available)
            NetVerifyErrors.DEVICE_IS_ROOTED_ERROR -> {
                // Only the rooted-device case is reported to analytics.
                analytics.trackAction("no_dl_validation_rooted_device")
                viewBinding.errorText.text = getString(R.string.validation_device_rooted)
            }
            NetVerifyErrors.PLATFORM_UNSUPPORTED_ERROR ->
                viewBinding.errorText.text = getString(R.string.validation_device_rooted)
            else -> Unit
        }

        viewBinding.progress.visibility = View.GONE
        viewBinding.errorText.visibility = View.VISIBLE
    }

    private fun openPreparation() {
        startActivity(NetverifyPreparationActivity.launcher.createIntent(this))
        // Finishing removes the router from the back stack, so pressing back on the preparation
        // screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the check, because showErrors reads analytics.
        activityComponent().inject(this)
        initToolbar()
        title = ""

        when (val result = ValidationChecker.check(this)) {
            is ValidationResult.Valid -> openPreparation()
            is ValidationResult.Invalid -> showErrors(result.errors)
        }
    }
}
