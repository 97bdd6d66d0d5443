/*
 * Renders one informational card for a rental's payment details. Each public setup call builds
 * localized title, body and link strings and passes them, with an icon, a URL and an analytics
 * key, to a shared fill step. The fill step writes the texts and icon into the inflated binding
 * and installs a click handler that logs the key and then opens the URL in a browser tab. Charging
 * and velmetro cards insert a country name, derived from the card's legal entity, into the body,
 * while the parking card inserts its location. Analytics must be injected before the card is
 * tapped.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sysalio.velbetia.sdk.browser.ChromeTabs
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.PaymentDetailsCardBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.paymentdetails.PaymentCard.ChargingOrVelmetroCard
import sysalio.velbetia.sdk.paymentdetails.PaymentCard.ParkingCard
import sysalio.velbetia.sdk.uiextensions.setOnThrottledClickListener
import sysalio.velbetia.sdk.viewutils.findActivity
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.location.legalentities.HardCodedLegalEntities
import com.prironia.location.legalentities.LegalEntity
import javax.inject.Inject

/**
 * Card with a title, body, link text and icon that opens a web page when tapped; one instance
 * shows either the charging, velmetro or parking variant, whichever setup call ran last.
 */
class PaymentDetailsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled in by the init block, and only when the view is not in layout-editor mode; the click
     * handler reads it.
     */
    @Inject
    lateinit var analytics: Analytics

    private val viewBinding = PaymentDetailsCardBinding.inflate(context.layoutInflater, this, true)
    /**
     * Bound at construction to the activity resolved from this view's context, and reused by every
     * click handler this view installs.
     */
    private val chromeTabs = ChromeTabs(findActivity())

    init {
        if (!isInEditMode) {
            Injector.instance.component(this).inject(this)
        }
    }

    @Suppress("LongParameterList")
    private fun fillCards(
        title: String,
        body: String,
        link: String,
        @DrawableRes imageRes: Int,
        url: String,
        trackingKey: String
    ) {
        with(viewBinding) {
            this.title.setText(title)
            this.body.setText(body)
            this.link.setText(link)
            this.icon.setImageResource(imageRes)

            // Installing a new listener replaces the previous one, so a view set up twice opens
            // the URL and logs the key of the latest call.
            paymentDetailsCard.setOnThrottledClickListener {
                analytics.trackAction(trackingKey)
                chromeTabs.open(url)
            }
        }
    }

    @StringRes
    private fun toLocalizedCountry(legalEntity: LegalEntity): Int {
        // Unknown legal entity ids fall back to the Germany string, which is the same result as
        // SHARE_NOW_DE.
        return when (legalEntity.id) {
            HardCodedLegalEntities.CAR2GO_NL.legalId -> R.string.country_netherland
            HardCodedLegalEntities.CAR2GO_AT.legalId -> R.string.country_austria
            HardCodedLegalEntities.OGOTRAC_FR.legalId -> R.string.country_france
            HardCodedLegalEntities.SHARE_NOW_DE.legalId -> R.string.country_germany
            HardCodedLegalEntities.CAR2GO_IT.legalId -> R.string.country_italy
            HardCodedLegalEntities.CAR2GO_ES.legalId -> R.string.country_spain
            HardCodedLegalEntities.WALLI_HU.legalId -> R.string.country_hungary
            HardCodedLegalEntities.ARRIVA_DK.legalId -> R.string.country_denmark
            else -> R.string.country_germany
        }
    }

    fun setupChargingCard(charging: ChargingOrVelmetroCard) {
        // The resolved country name fills the body's format argument; for a CAR2GO_AT entity the
        // body is built with the Austria string.
        val country = context.getString(toLocalizedCountry(charging.legalEntity))
        val title = context.getString(R.string.pricing_charging_info_title)
        val message = context.getString(R.string.pricing_charging_info_body, country)
        val link = context.getString(R.string.pricing_charging_learn_more_link)

        fillCards(
            title = title,
            body = message,
            link = link,
            imageRes = R.drawable.ic_charging,
            url = charging.url,
            trackingKey = "free_charging_learn_more_tap"
        )
    }

    fun setupVelmetroCard(gas: ChargingOrVelmetroCard) {
        val country = context.getString(toLocalizedCountry(gas.legalEntity))
        val title = context.getString(R.string.pricing_fuel_info_title)
        val message = context.getString(R.string.pricing_fuel_info_body, country)
        val link = context.getString(R.string.pricing_fuel_learn_more_link)

        fillCards(
            title = title,
            body = message,
            link = link,
            imageRes = R.drawable.ic_velmetro,
            url = gas.url,
            trackingKey = "free_fuel_learn_more_tap"
        )
    }

    fun setupParkingCard(dalteMexCard: ParkingCard) {
        val title = context.getString(R.string.pricing_parking_info_title)
        // Unlike the energy cards, the body argument here is the card's location, not a country.
        val message = context.getString(R.string.pricing_parking_info_body, dalteMexCard.location)
        val link = context.getString(R.string.pricing_parking_learn_more_link)

        fillCards(
            title = title,
            body = message,
            link = link,
            imageRes = R.drawable.ic_parking,
            url = dalteMexCard.url,
            trackingKey = "free_parking_learn_more_tap"
        )
    }
}
