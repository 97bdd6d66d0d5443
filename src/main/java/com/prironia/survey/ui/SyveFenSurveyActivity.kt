/*
 * Shows an end-of-rental survey screen in one of three states: rating form, login prompt or
 * progress spinner. The presenter chooses the state through the View callbacks. Dependencies are
 * injected in onCreate. The activity attaches itself to the presenter in onStart and hands control
 * back in onStop, so login-state updates arrive only while the screen is started. Moving the
 * rating bar enables the submit menu item. Submitting packs the bar value and feedback text into a
 * RatingData for the presenter, which answers with showSubmitting and then onSubmitted or
 * onSubmitFailed.
 */
package com.prironia.survey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import sysalio.velbetia.sdk.databinding.ActivitySyveFenSurveyBinding
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.survey.model.RatingData
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class SyveFenSurveyActivity : BaseActivity(), SyveFenSurveyPresenter.View {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SyveFenSurveyActivity::class.java)
    }

    @Inject lateinit var presenter: SyveFenSurveyPresenter
    @Inject lateinit var notificationUtil: NotificationUtil
    @Inject lateinit var analytics: Analytics

    private val viewBinding: ActivitySyveFenSurveyBinding by lifecycleBinding { ActivitySyveFenSurveyBinding.inflate(it) }
    private var ratingSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any injected field is read, and notificationUtil is used
        // just below.
        graph.inject(this)

        setTitle(R.string.end_rental_survey_title)
        // Opening the survey dismisses the notification that pointed to it.
        notificationUtil.cancelSurveyNotification()

        viewBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser -> onRatingChanged(ratingBar, rating, fromUser) }
        viewBinding.loginPrompt.loginButton.setOnClickListener(this::onLoginClicked)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_end_rental_survey, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves other menu items unconsumed.
        if (item.itemId != R.id.menu_end_rental_survey_submit) return false
        submitRating()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Submit stays disabled until the rating bar has changed at least once; onRatingChanged
        // sets the flag and calls invalidateOptionsMenu so this runs again.
        menu.findItem(R.id.menu_end_rental_survey_submit).isEnabled = ratingSelected
        return true
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.PAGE_RATE_TRIP)
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and calling presenter.onStop in onStop pairs the subscription lifetime
        // with the started state.
        presenter.attachView(this)
    }

    override fun onStop() {
        // The presenter is told first, before the superclass stops the activity.
        presenter.onStop()
        super.onStop()
    }

    /**
     * Each of the three show methods makes exactly one of form, login button and progress visible.
     */
    override fun showRatingForm() {
        viewBinding.ratingForm.visibility = View.VISIBLE
        viewBinding.loginPrompt.loginButton.visibility = View.GONE
        viewBinding.progress.visibility = View.GONE
    }

    override fun showLoginPrompt() {
        viewBinding.ratingForm.visibility = View.GONE
        viewBinding.loginPrompt.loginButton.visibility = View.VISIBLE
        viewBinding.progress.visibility = View.GONE
    }

    override fun showSubmitting() {
        viewBinding.ratingForm.visibility = View.GONE
        viewBinding.loginPrompt.loginButton.visibility = View.GONE
        viewBinding.progress.visibility = View.VISIBLE
    }

    override fun onSubmitted() {
        ToastWrapper.show(this, R.string.end_rental_survey_rating_submit_success)
        finish()
    }

    override fun onSubmitFailed() {
        // Failure returns to the form, leaving the chosen rating and typed feedback in place so
        // the user can retry.
        showRatingForm()
        ToastWrapper.show(this, R.string.cw_toast_something_went_wrong)
    }

    private fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        // A rating of zero stars is not allowed, the minimum is one star
        if (rating == 0f) {
            // Setting the rating programmatically fires this listener again with 1f, which then
            // just sets the flag.
            bar.rating = 1f
        }
        // Any change, including one not made by the user, counts as a selection.
        ratingSelected = true
        invalidateOptionsMenu()
    }

    private fun onLoginClicked(view: View) {
        startActivity(LoginWebviewActivity.createIntent(this))
    }

    private fun submitRating() {
        // Float rating is truncated by toInt, so 3.5 would become 3 if the bar allowed half steps.
        presenter.submit(RatingData(viewBinding.ratingBar.rating.toInt(), viewBinding.feedbackInput.text.toString()))
    }
}
