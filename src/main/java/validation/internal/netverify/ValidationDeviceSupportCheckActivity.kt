/*
 * Screen that checks on creation whether the device can run the verification flow. If it can, it
 * starts the preparation screen and closes itself. Otherwise it hides the wait indicator and shows
 * an error description chosen from the error value. The analytics tracker is filled by the
 * injector at the start of onCreate, so it must not be used before that call.
 */
package validation.internal.netverify

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import commonutils.view.lifecycleViewBinding
import android_base.BaseActivity as DialogHostActivity
import scopes.Injectable
import feature.validation.R
import feature.validation.databinding.ActivityValidationRouterBinding
import app.injection2.AnvilInjectorHolder
import app.config.AnalyticsTracker
import validation.internal.netverify.domain.DeviceSupportResult
import validation.internal.netverify.domain.NetVerifyErrors
import validation.internal.netverify.domain.checkDeviceSupport
import validation.internal.netverify.ui.NetverifyPreparationActivity

internal class ValidationDeviceSupportCheckActivity : DialogHostActivity() {

    private val viewBinding: ActivityValidationRouterBinding by lifecycleViewBinding(ActivityValidationRouterBinding::inflate)

    /**
     * Set by the injector call in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies have to be injected before the base class is created
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            ValidationDeviceSupportCheckActivity::class.java,
            this,
            Injectable::class.java
        )
        super.onCreate(savedInstanceState)
        // Clears the window title so the toolbar shows no text for this routing screen.
        title = ""
        // The check runs again on each creation, including recreation after a configuration
        // change, because savedInstanceState is not consulted.
        when (val checkResult = checkDeviceSupport(this@ValidationDeviceSupportCheckActivity)) {
            is DeviceSupportResult.Supported -> {
                launchPreparation()
            }

            is DeviceSupportResult.Unsupported -> {
                showError(checkResult.error)
            }
        }
    }

    /**
     * Any other error value leaves the description text unset but still hides the progress view
     * and shows the description.
     */
    // The content, with its toolbar, is laid out when the screen is created
    override fun toolbarRequiredViewBinding() = viewBinding

    private fun showError(errors: NetVerifyErrors) = with(viewBinding) {
        when(errors) {
            NetVerifyErrors.VERSION_SDK_TOO_LOW_ERROR -> errorDescription.text = getString(R.string.error_sdk_version_too_low)
            NetVerifyErrors.DEVICE_IS_ROOTED_ERROR -> {
                // Only the rooted-device case sends an analytics event; the other errors update
                // the text alone.
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.StationNavigated)
                errorDescription.text = getString(R.string.error_device_not_supported)
            }
            NetVerifyErrors.PLATFORM_UNSUPPORTED_ERROR ->
                errorDescription.text = getString(R.string.error_device_not_supported)

            else -> {}
        }
        // These run for every error value, so the wait indicator is always replaced by the
        // description view.
        pleaseWait.visibility = View.GONE
        errorDescription.visibility = View.VISIBLE
    }

    private fun launchPreparation() {
        startActivity(NetverifyPreparationActivity.createIntent(this@ValidationDeviceSupportCheckActivity))
        // Finishing removes this screen from the back stack, so pressing back in the preparation
        // screen does not return here.
        finish()
    }

    /**
     * Callers build the launch intent through createIntent rather than constructing it directly.
     */
    companion object IntentFactory {

        @SuppressLint("MissingDoc")
        fun createIntent(context: Context) =
            Intent(context, ValidationDeviceSupportCheckActivity::class.java)
    }
}
