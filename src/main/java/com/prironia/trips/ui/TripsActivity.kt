/*
 * Shows the user's trips list, fed by a presenter that pushes TripsState to the activity only
 * between onStart and onStop. A Loaded state fills the adapter and shows the list. Any other state
 * hides the list behind a login prompt, and an Empty state also clears it. Before each list action
 * starts a reload, it sets scrollMode, and the commit callback in showMonthlyPayments reads that
 * mode to place the list. Results from the login, prebooking and outstanding-payment launchers
 * either reload data or close the screen.
 */
package com.prironia.trips.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.click.setDelayedClick
import sysalio.velbetia.sdk.databinding.ActivityTripsBinding
import sysalio.velbetia.sdk.list.scrollTo
import sysalio.velbetia.sdk.login.LoginContract
import sysalio.velbetia.sdk.navigation.NavigationHelper
import sysalio.velbetia.sdk.settings.Settings
import sysalio.velbetia.sdk.share.ShareUtils
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.trips.TripListItem
import sysalio.velbetia.sdk.trips.TripsPresenter
import sysalio.velbetia.sdk.trips.TripsState
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.payment.SpecialPaymentDetailsActivity
import com.prironia.payment.outstanding.ui.OutstandingPaymentActivity
import com.prironia.trips.details.ui.TripDetailsActivity
import com.prironia.trips.model.LastTrip
import com.prironia.trips.model.Payment
import com.prironia.trips.model.SpecialPayment
import com.prironia.trips.prebooking.ui.PrebookingDetailsActivity
import com.prironia.utils.extension.registerForOutstandingPaymentResult
import com.prironia.utils.extension.registerForPrebookingResult
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class TripsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, StateReceiver<TripsState>,
    TripsAdapter.TripsListener {

    /**
     * Tells computeScrollPosition where to put the list once the next Loaded list is committed.
     */
    private enum class ScrollAdjustmentMode {
        SCROLL_TO_THREE_OLDEST_MONTHS,
        PRESERVE_SCROLL_POSITION,
        SCROLL_TO_TOP
    }

    // how the list is scrolled after the next update
    private var scrollMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION

    private val viewBinding: ActivityTripsBinding by lifecycleBinding(ActivityTripsBinding::inflate)

    @Inject
    lateinit var presenter: TripsPresenter

    @Inject
    lateinit var analytics: Analytics

    private lateinit var adapter: TripsAdapter

    @Inject
    lateinit var settings: Settings

    /**
     * A false result means the user did not log in, and handleLoginResult then finishes the
     * activity.
     */
    private val loginLauncher = registerForActivityResult(LoginContract()) { loggedIn ->
        handleLoginResult(loggedIn)
    }

    private val prebookingLauncher = registerForPrebookingResult(this) {
        handlePrebookingResult(it)
    }

    private val outstandingPaymentsLauncher = registerForOutstandingPaymentResult(this) {
        handleOutstandingPaymentResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because trackAlnoLiaScreen and setUpList below use
        // analytics.
        component.inject(this)
        toolbar.setNavigationOnClickListener(::onNavigationClick)

        trackAlnoLiaScreen()
        setUpSwipeRefresh()
        setUpList()
        setUpLoggedOutView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no parent intent, the home press falls back to the default handling.
            val upIntent = NavigationHelper.getParentActivityIntent(this) ?: return super.onOptionsItemSelected(item)
            // If going up needs a new task, the parent stack is built and started and this
            // activity finishes. Otherwise it navigates up within the current task.
            if (NavigationHelper.shouldUpRecreateTask(this, upIntent)) {
                ShareUtils.builderFactory.create(this, upIntent)
                    // recreate the activity stack
                    .startActivities()
                finish()
            } else {
                NavigationHelper.navigateUpTo(this, upIntent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The view is attached only while started, so state updates never reach a stopped
        // activity. By this time onCreate has already created the adapter.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun updateState(state: TripsState) {
        // Only Loaded counts as logged in. Any other state shows the login prompt.
        val loggedIn = state is TripsState.Loaded

        when (state) {
            is TripsState.Loaded -> {
                hideRefreshIndicator()
                showMonthlyPayments(state)
            }
            is TripsState.Empty -> adapter.submitList(emptyList())
        }

        updateLoginVisibility(loggedIn)
    }

    override fun onPrebookedTripClicked(upcomingTrip: TripListItem.UpcomingTrip) {
        // Returning from prebooking details should not move the list.
        scrollMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION
        prebookingLauncher.launch(
            PrebookingDetailsActivity.newIntent(
                this,
                upcomingTrip.bookingId
            )
        )
    }

    override fun onRefresh() {
        // The list jumps to the top on the next Loaded state. The refresh indicator stays on until
        // hideRefreshIndicator runs for that state.
        scrollMode = ScrollAdjustmentMode.SCROLL_TO_TOP
        presenter.loadTrips()
        presenter.reloadPrebookings()
        showRefreshIndicator()
    }

    override fun onMoreClicked() {
        // After more months load, the list scrolls to the third month header rather than staying
        // where it was.
        scrollMode = ScrollAdjustmentMode.SCROLL_TO_THREE_OLDEST_MONTHS

        presenter.loadMoreMonths()
    }

    override fun onInvoiceClicked(paymentResolutionUrl: String) {
        // scrollMode is left unchanged here, so the reload after the payment result uses whatever
        // mode was set last.
        outstandingPaymentsLauncher.launch(
            OutstandingPaymentActivity.LAUNCHER.newIntent(
                this,
                paymentResolutionUrl
            )
        )
    }

    override fun onPaymentClicked(payment: Payment) {
        scrollMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION
        startActivity(buildPaymentIntent(payment), ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        analytics.trackScreen(AnalyticScreens.LAST_TRIP_DETAILS_SCREEN)
    }

    private fun handleLoginResult(loggedIn: Boolean) {
        if (!loggedIn) {
            finish()
        }
    }

    private fun showMonthlyPayments(state: TripsState.Loaded) {
        // Scrolling runs in the commit callback, so positions are computed against the list just
        // submitted, not the old one.
        adapter.submitList(state.items) {
            // A list containing a Divider gets no scroll adjustment in any mode.
            if (!state.items.contains(TripListItem.Divider)) {
                val toScroll = computeScrollPosition(state.items)
                toScroll?.let {
                    viewBinding.list.scrollTo(it)
                }
            }
        }
    }

    private fun computeScrollPosition(items: List<TripListItem>): Int? {
        return when (scrollMode) {
            ScrollAdjustmentMode.SCROLL_TO_THREE_OLDEST_MONTHS -> {
                // Example: for items [Header, MonthA, Trip, MonthB, Trip, MonthC, Trip, MonthD],
                // the first three months are MonthA, MonthB and MonthC, and MonthC sits at index
                // 5, so the list scrolls to 5. With fewer than three months, the last month is
                // used instead. With no months, or a month at index 0, the position is 0.
                val startScrollPosition =
                    items.filterIsInstance<TripListItem.Month>().takeIf { it.isNotEmpty() }?.let {
                        items.indexOf(it.take(3).last()).takeIf { index -> index > 0 }
                    } ?: 0
                return startScrollPosition
            }
            // Returning null makes showMonthlyPayments skip the scroll call.
            ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION -> null // scroll position should be preserved automatically
            ScrollAdjustmentMode.SCROLL_TO_TOP -> 0
        }
    }

    private fun handlePrebookingResult(resultCode: Int) {
        // Only result code 46 reloads prebookings. Any other code leaves the data as it is.
        if (resultCode == 46) {
            presenter.reloadPrebookings()
        }
    }

    private fun handleOutstandingPaymentResult() {
        // Any result from the outstanding-payment screen reloads the trips.
        presenter.loadTrips()
    }

    private fun hideRefreshIndicator() {
        viewBinding.tripsList.isRefreshing = false
    }

    private fun updateLoginVisibility(loggedIn: Boolean) {
        // The login prompt and the trips list are always shown one at a time, never both.
        viewBinding.loginRequiredInclude.loginRequired.visibility = if (loggedIn) View.GONE else View.VISIBLE
        viewBinding.tripsList.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") v: View) {
        onBackPressed()
    }

    private fun buildPaymentIntent(payment: Payment): Intent {
        // A LastTrip opens its details by uuid, while a SpecialPayment hands over the whole
        // payment object.
        return when (payment) {
            is LastTrip -> {
                TripDetailsActivity.newIntent(this, payment.uuid)
            }
            is SpecialPayment -> {
                SpecialPaymentDetailsActivity.launcher.newIntent(this, payment)
            }
        }
    }

    private fun setUpLoggedOutView() {
        viewBinding.loginRequiredInclude.loginRequired.setDelayedClick { openLoginWebview() }
    }

    override fun getBinding() = viewBinding

    private fun openLoginWebview() {
        loginLauncher.launch(LoginWebviewActivity.newIntent(this))
    }

    private fun setUpSwipeRefresh() {
        viewBinding.tripsList.setOnRefreshListener(this)
        viewBinding.tripsList.setColorSchemeResources(R.color.accent, R.color.colorPrimary)
    }

    private fun setUpList() {
        // The adapter is created only here, once. updateState depends on it already existing.
        adapter = TripsAdapter(this, this, analytics)
        viewBinding.list.adapter = adapter
    }

    private fun showRefreshIndicator() {
        viewBinding.tripsList.isRefreshing = true
    }

    private fun trackAlnoLiaScreen() {
        analytics.trackScreen(AnalyticScreens.LAST_TRIPS)
        // Launching with a data URI counts as a deep link and is also tracked as an action.
        if (intent.data != null) {
            analytics.trackAction("deeplink_alnoLia")
        }
    }

    companion object {

        /**
         * The intent carries no extras, so trackAlnoLiaScreen logs no deep-link action for it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, TripsActivity::class.java)
        }
    }
}
