/*
 * Shows the user's trips list and redraws it from TripsState values that the presenter pushes
 * through updateState while the activity is started. Logged-out users see a login prompt, and
 * logged-in users see the swipe-refresh list. Each user action first sets scrollAdjustmentMode and
 * then triggers a reload or navigation. Once the adapter has committed the next list,
 * computeScrollPosition reads that mode to decide where to scroll. Injection must run before
 * super.onCreate, because the setup steps use injected fields.
 */
package trips.ui

import app.activityresult.registerActivityResult
import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android_base.BaseActivity
import androidx.core.app.NavUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import commonutils.AppRestarter
import commonutils.extension.registerForResultCode as registerResult
import commonutils.extension.smoothScrollToPositionWithOffset as scrollToPositionWithOffset
import app.config.AnalyticsTracker
import app.config.PrebookingNavigator
import feature.trips.main.R
import ui.trips.binding.TripsMainBinding as ActivityTripsBinding
import framework.StateView
import app.injection2.AnvilInjectorHolder.anvilInjector
import javax.inject.Inject
import navigation2.Navigator2
import scopes.Injectable
import trips.model.Payment
import view.setThrottledOnClickListener
import bindingutils.viewBinding as inflating

class TripsActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    StateView<TripsState>,
    TripsAdapter.Listener {

    companion object {
        fun createIntent(context: Context) = Intent(context, TripsActivity::class.java)
    }

    private val viewBinding by inflating { ActivityTripsBinding.inflate(it) }

    /**
     * Both launchers are registered as property initializers, during construction. The Activity
     * Result API requires registration before the activity reaches STARTED.
     */
    private val loginLauncher =
        registerActivityResult(::handleLoginResult)

    private val prebookingLauncher =
        registerResult(::handlePrebookingResult)

    private lateinit var adapter: TripsAdapter
    /**
     * Preserving is the default, so lists that arrive before any user action do not move the
     * scroll position.
     */
    private var scrollAdjustmentMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION

    @Inject lateinit var presenter: TripsPresenter
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var launchIntents: PrebookingNavigator
    @Inject lateinit var screenFlow: Navigator2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede the setup calls below: trackScreenOpen and setUpList read lateinit injected
        // fields, which would throw if they were not yet assigned.
        anvilInjector(this, TripsActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        trackScreenOpen()
        setUpRefresh()
        setUpList()
        setUpLoggedOutView()
        // This extra is optional, and nothing is tracked when it is missing.
        intent?.extras?.getString("activity_opens_analytics_key")?.let {
            analytics.trackKey(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            var upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null)
                return super.onOptionsItemSelected(item);

            // If going up would leave this task, a fresh back stack is built and started, and this
            // activity finishes. Otherwise navigation returns to the parent inside the current
            // task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                with(AppRestarter) { createTaskStack(upIntent) }.startActivities()
                finish();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * Reloads three data sources at once and marks the next list to scroll to the top. The spinner
     * stays visible until a LoggedInUser state arrives and hideRefreshing runs.
     */
    override fun onRefresh() {
        scrollAdjustmentMode = ScrollAdjustmentMode.SCROLL_TO_TOP
        presenter.openStationBookings()
        presenter.openPrebooking()
        presenter.openRentalStations()
        showRefreshing()
    }

    override fun onPrebookedTripClicked(upcomingTrip: TripsListItem.PrebookingItem) {
        scrollAdjustmentMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION
        val intent = launchIntents.intentFor(PrebookingNavigator.NavigationTarget.PrebookingDetails(upcomingTrip.prebookedTrip))
        prebookingLauncher.launch(intent)
    }

    /**
     * Only LoggedInUser counts as logged in. An Empty state clears the list but also shows the
     * login prompt. Any other state only toggles which view is visible.
     */
    override fun updateState(state: TripsState) {
        val loggedIn = state is TripsState.LoggedInUser
        if (state is TripsState.LoggedInUser) {
            hideRefreshing()
            handleMonthlyPayments(state)
        }
        if (state is TripsState.Empty) {
            adapter.submitList(emptyList())
        }
        updateLoginVisibility(loggedIn)
    }

    override fun onPaymentClicked(payment: Payment) {
        scrollAdjustmentMode = ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION
        screenFlow.navigateTo(Navigator2.Destination.PaymentDetails(payment))
        analytics.trackScreen(AnalyticScreens.LAST_TRIP_DETAILS_SCREEN)
    }

    override fun onUpcomingStationTripClicked(upcomingTrip: TripsListItem.StationBasedBookedItem) {
        screenFlow.launchWithSharedElements(Navigator2.Destination.PriviVanDetails(upcomingTrip.prebookedTrip), emptyList())
    }

    override fun onMoreButtonClicked() {
        // Asks the presenter for a full refresh. The next list is then scrolled so that the third
        // month header lands in view.
        scrollAdjustmentMode = ScrollAdjustmentMode.SCROLL_TO_THREE_OLDEST_MONTHS
        presenter.refresh()
    }

    private fun setUpList() {
        adapter = TripsAdapter(
            context = this,
            listener = this,
            analytics = analytics,
            screenFlow = screenFlow
        )
        viewBinding.list.adapter = adapter
    }

    private fun setUpRefresh() {
        viewBinding.refreshLayout.setOnRefreshListener(this)
        viewBinding.refreshLayout.setColorSchemeResources(
            R.color.refresh_primary,
            R.color.refresh_secondary
        )
    }

    private fun setUpLoggedOutView() {
        viewBinding.includedBinding.text.setThrottledOnClickListener { launchLogin() }
    }

    /**
     * The login prompt and the refresh list are mutually exclusive, so exactly one of them is
     * visible.
     */
    private fun updateLoginVisibility(loggedIn: Boolean) {
        viewBinding.includedBinding.text.visibility = if (loggedIn) View.GONE else View.VISIBLE
        viewBinding.refreshLayout.visibility = if (!loggedIn) View.GONE else View.VISIBLE
    }

    private fun launchLogin() {
        loginLauncher.launch(launchIntents.intentFor(PrebookingNavigator.NavigationTarget.DefaultTarget))
    }

    private fun showRefreshing() {
        viewBinding.refreshLayout.isRefreshing = true
    }

    private fun trackScreenOpen() {
        analytics.trackScreen(AnalyticScreens.LAST_TRIPS)
        // An intent carrying a data URI is tracked as an opened invoice on top of the screen view.
        if (intent.data != null) {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.InvoiceOpened)
        }
    }

    private fun handlePrebookingResult(resultCode: Int) {
        // Only result code 46 reloads the prebooking data; every other code is ignored.
        when (resultCode) {
            46 -> presenter.openPrebooking()
        }
    }

    private fun handleMonthlyPayments(state: TripsState.LoggedInUser) {
        // Scrolling runs in the commit callback so that indexes refer to the list just applied. It
        // is skipped while a Placeholder is shown.
        adapter.submitList(state.listItems) {
            if (!state.listItems.contains(TripsListItem.Placeholder)) {
                val scrollPosition = computeScrollPosition(state.listItems)
                scrollPosition?.let {
                    viewBinding.list.scrollToPositionWithOffset(it)
                }
            }
        }
    }

    private fun computeScrollPosition(listItems: List<TripsListItem>): Int? {
        return when (scrollAdjustmentMode) {
            ScrollAdjustmentMode.SCROLL_TO_TOP -> 0
            ScrollAdjustmentMode.SCROLL_TO_THREE_OLDEST_MONTHS -> {
                // Example: with month headers at indexes 1, 4, 7 and 10, take(3).last() picks the
                // header at 7. With only two headers, at 2 and 5, it picks 5. With no headers, or
                // when the chosen header sits at index 0, the result is 0.
                val currentIndex = listItems
                    .filterIsInstance<TripsListItem.Month>()
                    .takeIf { it.isNotEmpty() }
                    ?.take(3)
                    ?.last()
                    ?.let(listItems::indexOf)
                    ?.takeIf { it > 0 }
                    ?: 0
                currentIndex
            }
            // Returning null tells handleMonthlyPayments to leave the scroll position untouched.
            ScrollAdjustmentMode.PRESERVE_SCROLL_POSITION -> null
        }
    }

    private fun hideRefreshing() {
        viewBinding.refreshLayout.isRefreshing = false
    }

    private fun handleLoginResult(loggedIn: Boolean) {
        // A failed or cancelled login closes the screen, because the trips list needs a logged-in
        // user.
        if (!loggedIn) {
            finish()
        }
    }

    /**
     * Determines how to adjust the RecyclerView scroll position when updating the list
     */
    private enum class ScrollAdjustmentMode {
        /**
         * Scroll to the position of the third month total in the populated list
         */
        SCROLL_TO_THREE_OLDEST_MONTHS,
        /**
         * Keep the current scroll position and don't adjust
         */
        PRESERVE_SCROLL_POSITION,
        /**
         * Scroll to the top of the list
         */
        SCROLL_TO_TOP,
    }
}
