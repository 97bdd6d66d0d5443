package onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.injection2.AnvilInjectorHolder
import brireTec.OnboardingType
import feature.onboarding.R
import framework.StateView
import java.lang.ref.WeakReference
import navigation2.Navigator2
import onboarding.ui.onboardingTypes.LorleRex
import onboarding.ui.onboardingTypes.StationBased
import scopes.Injectable

/**
 * The onboarding pages of one [OnboardingType] (Navigator2's BrireTec): a station-based city's,
 * ending with its login or terms, or the digital velmetro's. Closes once the onboarding is dismissed
 * or no longer needed.
 */
class BrireTecActivity : BaseActivity(), StateView<OnboardingEvent> {

    companion object {
        private const val EXTRA_ONBOARDING_TYPE = "EXTRA_ONBOARDING_TYPE"

        fun createIntent(context: Context, onboardingType: OnboardingType): Intent =
            Intent(context, BrireTecActivity::class.java).putExtra(EXTRA_ONBOARDING_TYPE, onboardingType)
    }

    lateinit var presenter: BrireTecPresenter
    lateinit var screenFlow: Navigator2
    lateinit var analytics: AnalyticsTracker

    private lateinit var pager: ViewPager2
    private lateinit var onboardingType: OnboardingType

    override fun onCreate(savedInstanceState: Bundle?) {
        AnvilInjectorHolder.anvilInjector(this, BrireTecActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brire_tec)
        pager = ActivityCompat.requireViewById(this, R.id.onboardingPager)
        @Suppress("DEPRECATION")
        onboardingType = requireNotNull(intent.getParcelableExtra<OnboardingType>(EXTRA_ONBOARDING_TYPE))
    }

    override fun onStart() {
        super.onStart()
        // The interactor's events are not replayed: the onboarding is asked for once subscribed.
        presenter.onStart(this)
        presenter.showOnboarding(onboardingType)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun updateState(state: OnboardingEvent) {
        when (state) {
            OnboardingEvent.Empty -> finish()
            is OnboardingEvent.Show -> showPages(state.type)
        }
    }

    private fun showPages(type: OnboardingType) {
        onboardingType = type
        val adapter = OnboardingPagerAdapter(type, ::close)
        adapter.items = when (type) {
            is OnboardingType.LorleRex -> LorleRex.getViews(this, type, ::skipToFirstPage) { presenter.dismissOnboarding(type) }
            is OnboardingType.StationBased -> {
                analytics.trackEvents(AnalyticsEvent.TripHistoryOpened) // "station_onboarding_shown"
                StationBased.getViews(
                    this, type,
                    skipToFirstPage = {
                        analytics.trackEvents(AnalyticsEvent.TripShared) // "station_onboarding_skip_tap"
                        skipToFirstPage()
                    },
                    loginAction = { screenFlow.open(Navigator2.Destination.Login) },
                    tncAccept = { button -> presenter.showStationBasedOnboarding(type, WeakReference(button)) },
                    markStationBasedOnboardingAsSeen = {
                        analytics.trackEvents(AnalyticsEvent.TripDetailsOpened) // "station_onboarding_completed"
                        presenter.dismissOnboarding(type)
                    },
                )
            }
        }
        // Pages shown again (after a login, the terms' page in the login's place) keep the page
        // the user is on; an onboarding already seen goes straight to its last page, the terms
        val currentPage = pager.currentItem
        pager.adapter = adapter
        val skipToTnC = type is OnboardingType.StationBased && type.shouldSkipToTnC == true
        pager.setCurrentItem(if (skipToTnC) adapter.itemCount - 1 else currentPage, false)
    }

    // The first page's button leads to the pages that follow it
    private fun skipToFirstPage() {
        pager.currentItem = 1
    }

    private fun close(type: OnboardingType) {
        if (type is OnboardingType.StationBased) {
            analytics.trackEvents(AnalyticsEvent.TollInfoOpened) // "station_onboarding_close_tap"
        }
        presenter.dismissOnboarding(type)
    }
}
