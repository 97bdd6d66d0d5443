/*
 * Builds a support screen for a fueling payment problem, where the user asks for reimbursement by
 * e-mail as either credits or a bank transfer. createIntent packs the plate, fuel type, customer
 * id and optional card PIN into extras, and onCreate reads them back under the same keys. When a
 * PIN is present it is displayed and reported through the interactor; otherwise the PIN area is
 * hidden and a different explanation is shown. Submitting picks a message template from the
 * selected option and hands it to sendEmail, which tries a mail-only intent first and then a
 * generic chooser.
 */
package com.prironia.welroNia.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.intents.requireStringExtra
import sysalio.velbetia.sdk.view.clickDebounced
import com.prironia.R
import com.prironia.databinding.ActivityWelroNiaSupportBinding
import com.prironia.fueling.PinShownInteractor
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class WelroNiaSupportActivity : BaseActivity() {

    @Inject
    lateinit var pinShownInteractor: PinShownInteractor

    private val binding: ActivityWelroNiaSupportBinding by lifecycleBinding(
        ActivityWelroNiaSupportBinding::inflate
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)

        // The plate and customer id are used only in the e-mail body, and the fuel type is only
        // displayed.
        val vehiclePlate = intent.requireStringExtra(VEHICLE_PLATE_EXTRA)
        val customerId = intent.requireStringExtra(CUSTOMER_UUI)
        val vehicleFuelType = intent.requireStringExtra(VEHICLE_FUEL_TYPE)
        // This uses plain getStringExtra because createIntent accepts a null PIN; a null stored
        // there comes back as null and selects the no-PIN layout.
        val fuelCardPin = intent.getStringExtra(FUEL_CARD_PIN)

        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }

        if (fuelCardPin != null) {
            binding.pinText.text = fuelCardPin
            binding.pinLabel.setText(R.string.issue_with_fuel_card_info)
            binding.fuelPinContainer.visibility = View.VISIBLE
            // This runs on every onCreate, so a recreated activity reports the PIN again.
            pinShownInteractor.reportPinShown()
        } else {
            binding.pinLabel.setText(R.string.problem_with_payment_details_info)
            binding.fuelPinContainer.visibility = View.GONE
        }
        binding.fuelTypeText.text = vehicleFuelType

        // Each container sets both radios explicitly, so exactly one stays checked, and these two
        // handlers are the only places here that enable submit.
        binding.creditsContainer.clickDebounced {
            binding.bankTransferRadio.isChecked = false
            binding.creditsRadio.isChecked = true
            binding.submitButton.setEnabled(true)
        }
        binding.bankTransferContainer.clickDebounced {
            binding.bankTransferRadio.isChecked = true
            binding.creditsRadio.isChecked = false
            binding.submitButton.setEnabled(true)
        }
        binding.submitButton.clickDebounced {
            // Unless bank transfer is checked, the credits text is sent; both branches use the
            // same support address and differ only in the template.
            if (binding.bankTransferRadio.isChecked) {
                val contactText =
                    getString(R.string.digital_fueling_bank_transfer_email_text, customerId, vehiclePlate)
                val supportMail = getString(R.string.email_digital_fueling_help)
                sendEmail(supportMail, contactText)
            } else {
                val contactText =
                    getString(R.string.digital_fueling_credits_email_text, customerId, vehiclePlate)
                val supportMail = getString(R.string.email_digital_fueling_help)
                sendEmail(supportMail, contactText)
            }
        }
    }

    /**
     * The subject is the same for both options, and the address goes in as a one-element array
     * because EXTRA_EMAIL takes a String array.
     */
    private fun sendEmail(address: String, text: String) {
        val subject = getString(R.string.digital_fueling_reimbursement_email_title)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)

        // The mailto selector limits resolution to apps handling mailto links, while the extras
        // still travel on the ACTION_SEND intent.
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse("mailto:")
        emailIntent.selector = emailSelectorIntent

        // Fall back to any app handling e-mail messages when no mail app resolves the selector
        if (emailIntent.resolveActivity(packageManager) == null) {
            // The fallback repeats all three extras because it is a new intent, not a copy of
            // emailIntent.
            val fallbackIntent = Intent(Intent.ACTION_SEND)
            fallbackIntent.type = "message/rfc822"
            fallbackIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            fallbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            fallbackIntent.putExtra(Intent.EXTRA_TEXT, text)
            if (fallbackIntent.resolveActivity(packageManager) == null) {
                // If neither intent resolves, nothing is launched and the user only sees a toast.
                ToastWrapper.showToast(
                    this,
                    R.string.digital_fueling_no_supported_application_to_send_email
                )
            } else {
                startActivity(
                    Intent.createChooser(
                        fallbackIntent,
                        "Contact with..."
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else {
            startActivity(emailIntent)
        }
    }

    companion object {

        private const val VEHICLE_PLATE_EXTRA = "WelroNiaSupportActivity.VEHICLE_PLATE_EXTRA"
        private const val CUSTOMER_UUI = "WelroNiaSupportActivity.CUSTOMER_UUI"
        private const val VEHICLE_FUEL_TYPE = "WelroNiaSupportActivity.VEHICLE_FUEL_TYPE"
        private const val FUEL_CARD_PIN = "WelroNiaSupportActivity.FUEL_CARD_PIN"

        fun createIntent(
            context: Context,
            vehiclePlate: String,
            vehicleFuelType: String,
            fuelCardPin: String?,
            customerUUID: String
        ): Intent {
            return Intent(context, WelroNiaSupportActivity::class.java).apply {
                putExtra(VEHICLE_PLATE_EXTRA, vehiclePlate)
                putExtra(CUSTOMER_UUI, customerUUID)
                putExtra(VEHICLE_FUEL_TYPE, vehicleFuelType)
                putExtra(FUEL_CARD_PIN, fuelCardPin)
            }
        }
    }
}
