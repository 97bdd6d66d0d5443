/*
 * Shows a screen for devices without Play Services, with its title set after the layout.
 * Dependencies are injected before super.onCreate, and the analytics event fires at most once per
 * process, however often the activity is created.
 */
package activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.injection2.AnvilInjectorHolder
import feature.main.R
import framework.Marker2
import scopes.Injectable

class NoPlayServicesActivity : BaseActivity(), Marker2 {

  /**
   * Filled by the injector call in onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var analytics: AnalyticsTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    AnvilInjectorHolder.injector(this, NoPlayServicesActivity::class.java, this, Injectable::class.java)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_no_play_services)
    trackEventOnce {
      analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OpenInMapsClicked)
    }

    setTitle(R.string.no_play_services_title)
  }

  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, NoPlayServicesActivity::class.java)
    }

    /**
     * Lives in the companion, so it is shared by every instance and resets only when the process
     * restarts.
     */
    private var eventTracked: Boolean = false

    // Runs the tracking callback only the first time within the process.
    private fun trackEventOnce(trackEvent: () -> Unit) {
      if (!eventTracked) {
        trackEvent.invoke()
        // Set only after the callback returns, so if tracking throws, the next creation tries
        // again.
        eventTracked = true
      }
    }
  }
}
