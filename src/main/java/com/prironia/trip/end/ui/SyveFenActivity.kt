/*
 * Screen that shows the SyveFen flow for ending a rental. A presenter attached in onStart and
 * detached in onStop pushes states through updateState and registers a listener through
 * setListener. Each state toggles between a loading animation and the criteria view, shows or
 * hides the reconnecting and support hints, and may open an error dialog. Clicks on the criteria
 * view either go to the listener or open the main screen. The support button logs an analytics
 * action and opens the contact screen.
 */
package com.prironia.trip.end.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.app.ad
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prironia.R
import com.prironia.activity.BaseActivity2
import com.prironia.activity.ContactActivity
import com.prironia.activity.MainActivity
import com.prironia.analytics.Analytics
import com.prironia.android.alvarix.usage.SyveFenFailedReturnCode
import com.prironia.features.FeatureFlag
import com.prironia.fragment.dialog.SyveFenErrorDialog
import com.prironia.resources.ViewIds
import com.prironia.storage.SharedPreferenceWrapper
import javax.inject.Inject

class SyveFenActivity : BaseActivity2(), SyveFenContract {
    @Inject
    lateinit var syveFenPresenter: SyveFenPresenter
    @Inject
    lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper
    @Inject
    lateinit var analytics: Analytics
    /**
     * Stays null until the presenter calls setListener, so SyveFen clicks made before then do
     * nothing.
     */
    private var listener: SyveFenContract.Listener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_rental)
        // Injection runs before any click lambda can fire, and those lambdas use analytics and
        // sharedPreferenceWrapper.
        getActivityComponent().inject(this)
        findViewById<SyveFenCriteriaView>(ViewIds.syveFenCriteriaView).setOnViewMapClickListener {
            navigateToMain()
        }
        findViewById<SyveFenCriteriaView>(ViewIds.syveFenCriteriaView).setOnSyveFenClicked {
            listener?.onSyveFenClick()
        }
        findViewById<AppCompatButton>(ViewIds.callSupport).setOnClickListener { v: View? ->
            analytics.trackAction("action_help_screen_from_disconnected_erc")
            startActivity(ContactActivity.createIntent(this))
        }
        // Requires the loading image's drawable to be an AnimationDrawable, or the cast throws.
        startLoadingAnimation()
    }

    private fun startLoadingAnimation() {
        val loadingImageView = findViewById<ImageView>(ViewIds.loadingDots)
        (loadingImageView.drawable as AnimationDrawable).start()
    }

    override fun onStart() {
        super.onStart()
        syveFenPresenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        syveFenPresenter.detach()
    }

    override fun close() {
        finish()
    }

    override fun setListener(listener: SyveFenContract.Listener) {
        this.listener = listener
    }

    override fun updateState(state: SyveFenContract.State) {
        handleState(state)
    }

    private fun handleState(state: SyveFenContract.State) {
        // Only a Connection state shows the loading view and supplies its own connection state.
        // Every other state counts as CONNECTED, which hides both hints. For example, a
        // Criteria.Failed state hides the loading view, updates the criteria view and then goes to
        // handleFailure.
        setLoading(state is SyveFenContract.State.Connection)
        setConnectionState(if (state is SyveFenContract.State.Connection) state.connectionState() else SyveFenContract.ConnectionState.CONNECTED)
        if (state is SyveFenContract.State.Criteria) {
            findViewById<SyveFenCriteriaView>(ViewIds.syveFenCriteriaView).updateState(state)
        }
        handleFailure(state)
    }

    private fun handleFailure(state: SyveFenContract.State) {
        val failureState =
            if (state is SyveFenContract.State.Criteria.Failed) state else null
        // A CRITERIA_NOT_MET code never opens the dialog. Any other failed code does, as long as
        // it is non-null.
        if (failureState != null && failureState.failedReturnCode() != SyveFenFailedReturnCode.CRITERIA_NOT_MET) {
            showErrorDialog(failureState.failedReturnCode())
        }
    }

    private fun showErrorDialog(errorCode: SyveFenFailedReturnCode?) {
        // A null code shows nothing. Every dialog is added under the same tag.
        if (errorCode != null) {
            SyveFenErrorDialog.create(
                this, errorCode
            ).show(supportFragmentManager, errorDialogTag)
        }
    }

    /**
     * The loading container and the criteria view are always shown one at a time.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            findViewById<LinearLayout>(ViewIds.loadingContainer).visibility = View.VISIBLE
            findViewById<SyveFenCriteriaView>(ViewIds.syveFenCriteriaView).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.loadingContainer).visibility = View.GONE
            findViewById<SyveFenCriteriaView>(ViewIds.syveFenCriteriaView).visibility = View.VISIBLE
        }
    }

    private fun setConnectionState(connectionState: SyveFenContract.ConnectionState) {
        // RECONNECTING shows only the reconnecting text and FAILED_TO_CONNECT shows only the
        // support info. CONNECTED hides both.
        findViewById<TextView>(ViewIds.vehicleReconnecting).visibility = if (connectionState == SyveFenContract.ConnectionState.RECONNECTING) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(ViewIds.callSupportInfo).visibility =
            if (connectionState == SyveFenContract.ConnectionState.FAILED_TO_CONNECT) View.VISIBLE else View.GONE
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // After the intent is handed to ad.b, the home-area layer preference is stored as true.
        ad.b(this, intent)
        markHomeAreaLayerShown()
    }

    private fun markHomeAreaLayerShown() {
        sharedPreferenceWrapper.putBoolean(FeatureFlag.Preference.LAYERS_HOMEAREA.key, true)
    }

    companion object {
        private var errorDialogTag = "TAG_ERROR_DIALOG"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SyveFenActivity::class.java)
        }
    }
}
