/*
 * Shows a fuel support screen where the user picks a refund type and then opens an email
 * pre-filled with that choice. onCreate injects the fields, asks the presenter to load the vehicle
 * location, and builds the views from intent extras. onStart hands the activity to the presenter
 * as its StateView. updateState stores the refund email address and takes the submit button out of
 * loading. Submit stays disabled until one of the two refund rows is tapped.
 */
package welroNia.support.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android_base.BaseActivity
import commonutils.AppRestarter
import commonutils.extension.getRequiredStringExtra as requireStringExtra
import app.config.Refresher
import welroNia.support.data.WelroNiaRefundType
import feature.digital_fueling.R
import feature.digital_fueling.databinding.ActivityDigitalFuelingSupportBinding
import framework.StateView
import vehicle.fueling.WelroNiaSupportData
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import scopes.Injectable
import welronia.strings.WelroNiaStrings
import view.setThrottledOnClickListener
import bindingutils.bindingContext
import bindingutils.viewBinding

class WelroNiaSupportActivity : BaseActivity(), StateView<WelroNiaSupportData> {

    private val binding by viewBinding { ActivityDigitalFuelingSupportBinding.inflate(it) }

    /**
     * Stays null until the first updateState; until then submit uses the getTitle() fallback as
     * the address.
     */
    private var stateValue: String? = null

    @Inject lateinit var presenter: WelroNiaSupportPresenter
    @Inject lateinit var emailDataFactory: WelroNiaStrings
    @Inject lateinit var fuelingPin : Refresher

    private fun initViews(
        customerId: String,
        vehiclePlate: String,
        fuelCardPinString: String?,
        fuelTypeString: String?,
    ) {
        binding.run {
            toolbar.setNavigationIcon(R.drawable.navigation_icon)
            toolbar.setNavigationOnClickListener { finish() }
            // Each row sets both radios explicitly, so exactly one is checked after any tap, and
            // the first tap enables submit.
            creditsContainer.setThrottledOnClickListener {
                primaryRadio.isChecked = true
                secondaryRadio.isChecked = false
                submitButton.isEnabled = true
            }
            bankTransferContainer.setThrottledOnClickListener {
                primaryRadio.isChecked = false
                secondaryRadio.isChecked = true
                submitButton.isEnabled = true
            }

            // With a PIN, the header shows it and the caption switches to the with-PIN text;
            // without one, the PIN container is removed from layout.
            if (fuelCardPinString != null) {
                fuelingPin.refresh()

                headerText.text = fuelCardPinString
                captionText.setText(R.string.digital_fueling_support_description_with_pin)
                fuelPinContainer.visibility = View.VISIBLE
            } else {
                captionText.setText(R.string.digital_fueling_support_description)
                fuelPinContainer.visibility = View.GONE
            }

            // All three fuel type views share one condition, so they appear or vanish together;
            // the text is set even when null.
            fuelTypeTitle.visibility = if (fuelTypeString != null) View.VISIBLE else View.GONE
            fuelType.visibility = if (fuelTypeString != null) View.VISIBLE else View.GONE
            divider.visibility = if (fuelTypeString != null) View.VISIBLE else View.GONE
            fuelType.text = fuelTypeString

            // Starts disabled and loading; the row taps enable it, and updateState later calls
            // setIdle.
            submitButton.isEnabled = false
            submitButton.setLoading()
            submitButton.setThrottledOnClickListener {
                // A row tap is what enables submit, so one radio is checked here; if neither is,
                // error() throws IllegalStateException.
                val type = if (primaryRadio.isChecked()) {
                    WelroNiaRefundType.SHARENOW_CREDIT
                } else if (secondaryRadio.isChecked()) {
                    WelroNiaRefundType.BANK_TRANSFER
                } else {
                    error("Refund type not selected")
                }

                val emailBody = emailDataFactory.getRefundMessage(
                    refundType = type,
                    customerId = customerId,
                    vehiclePlate = vehiclePlate,
                )

                // The address is the email address from the latest state, or getTitle() if no
                // state has arrived yet; the subject comes from getFooter().
                AppRestarter.composeEmailWithContent(
                    context = bindingContext(),
                    email = stateValue ?: emailDataFactory.getTitle(),
                    subject = emailDataFactory.getFooter(),
                    body = emailBody,
                )
            }
        }
    }

    override fun updateState(state: WelroNiaSupportData) {
        binding.run {
            // The value is kept for the submit click rather than used here, so the latest state
            // wins.
            stateValue = state.refundEmailAddress
            submitButton.setIdle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is used on the next line; reading an unset lateinit field
        // throws UninitializedPropertyAccessException.
        AnvilInjectorHolder.anvilInjector.invoke(this, WelroNiaSupportActivity::class.java, this, Injectable::class.java)

        // A missing extra gives 0 as the location id.
        presenter.loadVehicleLocation(intent.getIntExtra(VEHICLE_LOCATION_ID, 0))
        // Plate and customer id are required extras, while PIN and fuel type may be null and only
        // toggle optional views.
        initViews(
            vehiclePlate = intent.requireStringExtra(VEHICLE_PLATE_EXTRA),
            customerId = intent.requireStringExtra(CUSTOMER_UUID),
            fuelCardPinString = intent.getStringExtra(FUEL_CARD_PIN),
            fuelTypeString = intent.getStringExtra(VEHICLE_FUEL_TYPE),
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        // The presenter is released before super.onStop, mirroring onStart, where it is attached
        // after super.onStart.
        presenter.onStop()
        super.onStop()
    }

    /**
     * The keys are private, so createIntent is the way to build an intent whose extras match what
     * onCreate reads.
     */
    companion object {
        private const val CUSTOMER_UUID = "WelroNiaSupportActivity.CUSTOMER_UUI"
        private const val VEHICLE_PLATE_EXTRA = "WelroNiaSupportActivity.VEHICLE_PLATE_EXTRA"
        private const val VEHICLE_FUEL_TYPE = "WelroNiaSupportActivity.VEHICLE_FUEL_TYPE"
        private const val FUEL_CARD_PIN = "WelroNiaSupportActivity.FUEL_CARD_PIN"
        private const val VEHICLE_LOCATION_ID = "WelroNiaSupportActivity.VEHICLE_LOCATION_ID"

        /**
         * Null fuel type or PIN values are stored as null extras and read back as null, which
         * hides their views.
         */
        fun createIntent(
            context: Context,
            vehiclePlate: String,
            vehicleFuelType: String?,
            fuelCardPin: String?,
            customerUUID: String,
            vehicleLocationId: Int,
        ): Intent {
            return Intent(context, WelroNiaSupportActivity::class.java).apply {
                putExtra(VEHICLE_PLATE_EXTRA, vehiclePlate)
                putExtra(CUSTOMER_UUID, customerUUID)
                putExtra(VEHICLE_FUEL_TYPE, vehicleFuelType)
                putExtra(FUEL_CARD_PIN, fuelCardPin)
                putExtra(VEHICLE_LOCATION_ID, vehicleLocationId)
            }
        }
    }
}
