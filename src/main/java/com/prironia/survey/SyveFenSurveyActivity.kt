/*
 * Screen where the user rates a trip with stars and an optional message, which it hands to the
 * injected presenter; the presenter answers through the View callbacks. The send menu item starts
 * disabled and becomes enabled once the rating bar changes: the listener sets sendEnabled, and
 * invalidateOptionsMenu makes onPrepareOptionsMenu apply it. The showLoading, showContent and
 * showLoginRequired callbacks each make one of three views visible: the progress indicator, the
 * rating content or the login prompt. showSubmitted shows a confirmation and closes the screen.
 * The presenter is attached in onStart and told about onStop in onStop.
 */
package com.prironia.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.AnalyticsTracker
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.notification.util.NotificationUtil
import com.prironia.survey.model.RatingData
import com.prironia.utils.ErrorDisplay
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_end_rental_survey.*

class SyveFenSurveyActivity : BaseActivity(), SyveFenSurveyPresenter.View {

  companion object Launcher {
    fun createIntent(context: Context): Intent {
      return Intent(context, SyveFenSurveyActivity::class.java)
    }
  }

  @Inject
  lateinit var presenter: SyveFenSurveyPresenter

  @Inject
  lateinit var analytics: AnalyticsTracker

  // Starts false, so the user cannot send before touching the rating. Any rating change sets it to
  // true, and nothing here resets it.
  private var sendEnabled: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_end_rental_survey)
    component.inject(this)
    setTitle(R.string.rate_trip_header)

    NotificationUtil.register(this)

    findViewById<RatingBar>(R.id.rateTripQuestionRatingBar).setOnRatingBarChangeListener { ratingBar, rating, _ ->
      // at least one star is always selected
      if (rating == 0f) {
        // Raises a zero rating to one star, so a submitted rating is never below 1.
        ratingBar.rating = 1f
      }
      sendEnabled = true
      // Makes the menu be prepared again, so the send item picks up the new sendEnabled value.
      invalidateOptionsMenu()
    }

    loginRequired.setOnClickListener {
      startActivity(LoginWebviewActivity.createIntent(this))
    }

    analytics.trackScreen("page_rate_trip")
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.end_rental_survey, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_send_survey -> {
        submitRating()
        true
      }
      else -> false
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    menu.findItem(R.id.action_send_survey).isEnabled = sendEnabled
    return true
  }

  private fun submitRating() {
    // toInt truncates the float rating; for example, 3.5 becomes 3.
    val rating = findViewById<RatingBar>(R.id.rateTripQuestionRatingBar).rating.toInt()
    val message = findViewById<EditText>(R.id.rateTripMessage).text.toString()

    presenter.sendRating(RatingData(rating, message))
  }

  override fun showSubmitted() {
    ErrorDisplay.show(this, R.string.rate_trip_confirmation)
    finish()
  }

  override fun showLoading() {
    rateTripContent.visibility = View.GONE
    loginRequired.visibility = View.GONE
    rateTripProgress.visibility = View.VISIBLE
  }

  override fun showError() {
    showContent()
    ErrorDisplay.show(this, R.string.global_error)
  }

  override fun showContent() {
    rateTripContent.visibility = View.VISIBLE
    loginRequired.visibility = View.GONE
    rateTripProgress.visibility = View.GONE
  }

  override fun showLoginRequired() {
    rateTripContent.visibility = View.GONE
    loginRequired.visibility = View.VISIBLE
    rateTripProgress.visibility = View.GONE
  }

  override fun onStart() {
    super.onStart()
    presenter.attach(this)
  }

  // The presenter is notified before the superclass stop, mirroring attach after super.onStart.
  override fun onStop() {
    presenter.onStop()
    super.onStop()
  }
}
