/*
 * Screen that asks for a star rating and optional feedback text, then hands both to
 * SyveFenSurveyPresenter, whose View callbacks this activity implements to switch between loading,
 * form and error states. The submit menu item stays disabled until the rating bar has changed
 * once. The presenter is attached in onStart and detached in onStop, so login-state updates reach
 * the views only in between. Backing out reports a skip instead of submitting.
 */
package survey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android_base.BaseActivity
import androidUtils.LogScope
import commonutils.ToastWrapper
import commonutils.extension.onBackPressedCompat
import commonutils.view.lifecycleViewBinding
import feature.survey.R
import app.logging3.Logger2 as Logger
import app.injection2.AnvilInjectorHolder.anvilInjector
import navigation2.Navigator2 as ScreenFlow
import navigation2.Router
import scopes.Injectable
import databinding.ActivitySyveFenSurveyBinding

internal class SyveFenSurveyActivity : BaseActivity(), SyveFenSurveyPresenter.View {

    /**
     * lateinit, like screenFlow, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; onCreate runs the anvilInjector call before anything
     * else.
     */
    lateinit var presenter: SyveFenSurveyPresenter

    lateinit var screenFlow: ScreenFlow

    /**
     * False until the user first changes the rating bar, and onPrepareOptionsMenu uses it to
     * enable submit; it is not saved in the Bundle, so a recreated activity starts with submit
     * disabled again.
     */
    private var hasRated = false

    private val viewBinding: ActivitySyveFenSurveyBinding by lifecycleViewBinding(ActivitySyveFenSurveyBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before any listener is set up.
        anvilInjector(this, SyveFenSurveyActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        setTitle(R.string.end_rental_survey_title)

        viewBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, ratingValue, _ ->
            // A rating of zero is not accepted; raise it to the minimum
            if (ratingValue == 0f) ratingBar.rating = 1f
            hasRated = true
            // Makes the menu prepare again, so onPrepareOptionsMenu now enables the submit item.
            invalidateOptionsMenu()
        }

        viewBinding.ratingLayout.homeButton.setOnClickListener {
            screenFlow.registerTarget(Router.Destination.Home)
        }

        // Back press only reports a skip through the presenter; the rating and text are not
        // submitted.
        onBackPressedCompat { presenter.onRatingSkipped() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.end_rental_survey, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_submit -> {
                submitFeedback()
                return true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // An untouched form cannot be sent, because the item stays disabled until hasRated is
        // true.
        menu.findItem(R.id.action_submit).isEnabled = hasRated
        return true
    }

    /**
     * showLoading, showRatingForm and showSubmitError each set loadingView, homeButton and
     * errorView together, so exactly one state shows; the home button is visible only with the
     * form.
     */
    override fun showLoading() {
        viewBinding.loadingView.visibility = View.VISIBLE
        viewBinding.ratingLayout.homeButton.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
    }

    override fun showRatingForm() {
        viewBinding.loadingView.visibility = View.GONE
        viewBinding.ratingLayout.homeButton.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
    }

    /**
     * Unlike the other states, success ends the screen after the thank-you toast.
     */
    override fun showSubmitSuccess() {
        ToastWrapper.show(this, R.string.end_rental_survey_thanks)
        finish()
    }

    override fun showSubmitError() {
        viewBinding.loadingView.visibility = View.GONE
        viewBinding.ratingLayout.homeButton.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Attach runs after super.onStart and detach before super.onStop, so the presenter's
        // subscription covers only the started lifetime.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    private fun submitFeedback() {
        // toInt truncates, so a half-star value such as 3.5 is sent as 3.
        val ratingValue = viewBinding.ratingBar.rating.toInt()
        val feedback = viewBinding.feedbackInput.text.toString()
        Logger.info(LogScope.END_RENTAL_SURVEY, "User submitted data: rating = $ratingValue, feedback = $feedback")
        presenter.onRateTripSendClicked(ratingValue, feedback)
    }

    companion object {

        /**
         * Builds a plain explicit intent with no extras; the screen needs no input to start.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SyveFenSurveyActivity::class.java)
        }
    }
}
