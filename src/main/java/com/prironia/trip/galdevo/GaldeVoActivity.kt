/*
 * Help screen that shows a set of how-to cards plus FAQ and reported-damages cards, all driven by
 * states pushed from the presenter. The presenter is injected in onCreate, attached in onStart and
 * detached in onStop, so updateState only runs while the screen is started. Each state update
 * re-evaluates every card. It toggles the card's visibility and rebinds its click handler, so a
 * hidden card cannot fire a stale action.
 */
package com.prironia.trip.galdevo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.clickactions.setOnClickAction
import sysalio.velbetia.sdk.databinding.ActivityGaldeVoBinding
import sysalio.velbetia.sdk.mvp.StateReceiver
import sysalio.velbetia.sdk.rentalcards.DamagesCard.DamagesCardState
import sysalio.velbetia.sdk.rentalcards.FaqCard.FaqCardState
import sysalio.velbetia.sdk.galdevo.GaldeVoPresenter
import sysalio.velbetia.sdk.galdevo.GaldeVoState
import sysalio.velbetia.sdk.galdevo.GaldeVoState.HowTo
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.FaqActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.model.Location
import com.prironia.trip.damages.reported.ui.ReportedDamagesActivity
import com.prironia.trip.information.howto.data.RentalInfoCardType
import com.prironia.trip.information.howto.data.RentalInfoCardType.*
import com.prironia.utils.view.contextOf
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class GaldeVoActivity() : BaseActivity(), StateReceiver<GaldeVoState> {

    companion object Launcher {
        /**
         * Builds a plain launch intent with no extras; the screen needs no arguments.
         */
        fun createIntent(context: Context) = Intent(context, GaldeVoActivity::class.java)
    }

    private val viewBinding by lifecycleBinding(ActivityGaldeVoBinding::inflate)

    override fun provideViewBinding() = viewBinding

    @Inject
    lateinit var presenter: GaldeVoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar's navigation icon acts exactly like the system back action.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Injection must happen before onStart, because the lateinit presenter would throw if it
        // were accessed uninitialised.
        injector.inject(this)
        bindContactButton()
    }

    override fun onStart() {
        super.onStart()
        // Registers this activity as the presenter's state receiver until the matching detach in
        // onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        // Detaches before calling super.onStop, mirroring the attach made after super.onStart.
        presenter.detachView()
        super.onStop()
    }

    override fun updateState(state: GaldeVoState) {
        // Card types absent from this map end up hidden, because updateHowTo treats a missing key
        // like any non-Available entry.
        val items = state.howToItems
        with(viewBinding) {
            // Each card type is tied to one view. Park is shown in the howToStopover view.
            updateHowTo(items, Park, howToStopover)
            updateHowTo(items, Fuel, howToFuel)
            updateHowTo(items, FindKey, howToFindKey)
            updateHowTo(items, KeylessHw42, howToKeylessHw42)
            updateHowTo(items, FindGearShift, howToFindGearShift)
            updateHowTo(items, FindHandbrake, howToFindHandbrake)
            updateHowTo(items, UseGearShift, howToUseGearShift)
            updateHowTo(items, Charge, howToCharge)
            updateHowTo(items, Unplug, howToUnplug)
            updateFaqCard(state.faqState)
            updateReportDamagesCard(state.damagesState)
        }
    }

    private fun updateHowTo(
        items: Map<RentalInfoCardType, HowTo>,
        type: RentalInfoCardType,
        view: View
    ) {
        // The safe cast yields null both for a missing key and for any HowTo that is not
        // Available. Either case takes the hidden branch.
        val item = items[type] as? HowTo.Available
        if (item != null) {
            view.isVisible = true
            // The action is captured from the current state, so a later update replaces it with
            // the newest action.
            view.setOnClickAction {
                item.action()
            }
        } else {
            view.isVisible = false
            // Replaces the click action of the hidden view
            view.setOnClickListener { }
        }
    }

    /**
     * Bound once in onCreate and independent of presenter state; it opens the contact screen
     * marked as opened from current-rental help.
     */
    private fun bindContactButton() = viewBinding.contactButton.setOnClickListener {
        ContextCompat.startActivity(
            this,
            ContactActivity.IntentFactory.createIntent(this, OpenedBy.CURRENT_RENTAL_HELP),
            null
        )
    }

    private fun updateFaqCard(faqState: FaqCardState) {
        with(viewBinding) {
            // A state that is neither Visible nor Hidden matches neither branch and leaves the
            // card unchanged.
            if (faqState is FaqCardState.Visible) {
                faqCard.setOnClickAction {
                    // The FAQ screen is opened for the country code of the rental info carried in
                    // the visible state.
                    startActivity(
                        FaqActivity.launcher.createIntent(
                            contextOf(),
                            faqState.info.country.countryCode,
                            FaqActivity.OpenedBy.OTHER
                        )
                    )
                }
                faqCard.isVisible = true
            } else if (faqState == FaqCardState.Hidden) {
                // Replaces the click action of the hidden card
                faqCard.setOnClickListener { }
                faqCard.isVisible = false
            }
        }
    }

    private fun updateReportDamagesCard(damagesState: DamagesCardState) {
        with(viewBinding) {
            // As with the FAQ card, any state other than Visible or Hidden leaves the damages card
            // untouched.
            if (damagesState is DamagesCardState.Visible) {
                damagesCard.setOnClickAction {
                    startReportedDamages(damagesState.rentalId, damagesState.location)
                }
                damagesCard.isVisible = true
            } else if (damagesState == DamagesCardState.Hidden) {
                // Replaces the click action of the hidden card
                damagesCard.setOnClickListener { }
                damagesCard.isVisible = false
            }
        }
    }

    /**
     * Opens the reported-damages screen for the rental id and location taken from the visible
     * damages state.
     */
    private fun startReportedDamages(rentalId: String, location: Location) =
        startActivity(ReportedDamagesActivity.createIntent(this, rentalId, location, false, null))
}
