/*
 * Shows the list of end-rental criteria that block ending a trip, or hides it when ending is
 * possible. A caller drives the view through updateState: the not-possible state fills the adapter
 * and wires the info-icon callback with that state's build series, while the possible state clears
 * the rows. Info taps on BUSINESSAREA or KEY rows open a single dialog at a time, and each such
 * tap records an analytics action. The support button opens the contact screen regardless of
 * state.
 */
package com.prironia.trip.end.ui

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import sysalio.velbetia.sdk.h.HomeAreaInfoDialog
import sysalio.velbetia.sdk.jb.SyveFenCriteriaBinding
import sysalio.velbetia.sdk.jo.createHowToDialog
import sysalio.velbetia.sdk.lb.Injector
import sysalio.velbetia.sdk.mq.layoutInflater
import sysalio.velbetia.sdk.tq.throttleClicks
import sysalio.velbetia.sdk.yn.CriteriaModel.CriteriaItem
import sysalio.velbetia.sdk.yn.SyveFenCriteriaAdapter
import com.prironia.analytics.Analytics
import com.prironia.appconfig.HowToType
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.cow.rental.SyveFenCriteria
import com.prironia.vehicle.BuildSeries
import com.prironia.view.dialog.HomeAreaInfoDialogs
import javax.inject.Inject

class SyveFenCriteriaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by Injector in init, except when the view is rendered in the layout editor.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Read only when the home-area dialog is created, so setting it later affects only dialogs
     * opened after that.
     */
    private var onViewMapClickListener: (() -> Unit)? = null

    private val viewBinding =
        SyveFenCriteriaBinding.inflate(context.layoutInflater, this, true)
    private val syveFenCriteriaAdapter by lazy { SyveFenCriteriaAdapter() }
    private var homeAreaInfoDialog: HomeAreaInfoDialog? = null
    private var howToDialog: Dialog? = null

    init {
        viewBinding.criteriaRecycler.adapter = syveFenCriteriaAdapter
        setupSupportButton()

        // The editor preview has no injection graph, so injection runs only on a real device.
        if (!isInEditMode) {
            Injector
                .from(this)
                .inject(this)
        }
    }

    private fun syveFenIsNotPossible(state: ViewState.RentalState.SyveFenNotPossible) {
        handleCriteriaList(state.criteria, state.buildSeries)
        handleViewVisibility(isPossible = false)
    }

    /**
     * Clearing the items leaves no stale criteria behind when the state returns to not possible.
     */
    private fun syveFenIsPossible() {
        syveFenCriteriaAdapter.setItems(emptyList())
        handleViewVisibility(isPossible = true)
    }

    private fun handleCriteriaList(
        criteria: List<CriteriaItem>,
        buildSeries: BuildSeries
    ) {
        syveFenCriteriaAdapter.setBuildSeries(buildSeries)
        // Re-registered on every not-possible update, so the lambda always captures the latest
        // buildSeries; an info tap on any criteria other than BUSINESSAREA or KEY throws
        // IllegalArgumentException.
        syveFenCriteriaAdapter.setOnInfoClickListener { criteria ->
            when (criteria) {
                SyveFenCriteria.BUSINESSAREA -> showHomeAreaInfo()
                SyveFenCriteria.KEY -> showPutBackKeyInfo(buildSeries)
                else -> throw IllegalArgumentException("Unknown action for criteria $criteria")
            }
        }
        syveFenCriteriaAdapter.setItems(criteria)
    }

    /**
     * The names are inverted relative to isGone: isPossible = true hides both the list and its
     * info text, and false shows them.
     */
    private fun handleViewVisibility(isPossible: Boolean) {
        viewBinding.criteriaList.isGone = isPossible
        viewBinding.criteriaInfo.isGone = isPossible
    }

    private fun setupSupportButton() {
        viewBinding.fabSupport.throttleClicks {
            val intent = ContactActivity.createIntent(context, OpenedBy.END_RENTAL_CRITERIA)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    /**
     * Any earlier dialog is dismissed before a new one is built, so at most one is on screen.
     */
    private fun showHomeAreaInfo() {
        homeAreaInfoDialog?.isShowing
        homeAreaInfoDialog?.dismiss()

        analytics.trackAction("info_home_area_end_rental")
        homeAreaInfoDialog =
            HomeAreaInfoDialogs.createDialog(context, onViewMapClickListener)
        homeAreaInfoDialog?.show()
    }

    /**
     * The previous dialog is always dismissed and the tap is tracked, but a new dialog appears
     * only if the series has a RETURN_KEY how-to; the row binder shows the KEY info icon under the
     * same condition.
     */
    private fun showPutBackKeyInfo(buildSeries: BuildSeries) {
        howToDialog?.isShowing
        howToDialog?.dismiss()

        analytics.trackAction("click_keys_return")
        buildSeries.howTo.find { it.type == HowToType.RETURN_KEY }?.let { howTo ->
            howToDialog = createHowToDialog(howTo, context).apply {
                show()
            }
        }
    }

    fun setOnSoftCriteriaClickListener(listener: (SyveFenCriteria) -> Unit) {
        syveFenCriteriaAdapter.setOnSoftCriteriaClickListener(listener)
    }

    fun setOnViewMapClickListener(onViewMapClickListener: () -> Unit) {
        this.onViewMapClickListener = onViewMapClickListener
    }

    /**
     * The when statement covers both RentalState subtypes; the sealed hierarchy means adding a
     * subtype requires handling it here.
     */
    fun updateState(state: ViewState.RentalState) {
        when (state) {
            is ViewState.RentalState.SyveFenNotPossible -> syveFenIsNotPossible(state)
            is ViewState.RentalState.Possible -> syveFenIsPossible()
        }
    }

    /**
     * Possible carries no data; SyveFenNotPossible supplies both the rows to show and the build
     * series used for the KEY info action.
     */
    sealed class ViewState {

        sealed class RentalState : ViewState() {
            object Possible : RentalState()
            data class SyveFenNotPossible(val buildSeries: BuildSeries, val criteria: List<CriteriaItem>) :
                RentalState()
        }
    }
}
