/*
 * Renders the account deletion screen, which holds a list of reasons as radio buttons and a submit
 * button whose behaviour follows the current deletion stage. onCreate injects the fields, shows
 * the loading indicator and makes the keep-account button close the screen. onStart gives the
 * activity to the presenter, and updateState is the method that receives each
 * AccountDeletionState. updateState draws the reasons once, then sets up the submit button for the
 * stage. Reason selection and submit taps go back out through the presenter, so state comes in
 * through updateState and user actions leave through the presenter.
 */
package account.deletion.internal.ui

import accountdeletion.AccountDeletionStage
import accountdeletion.AccountDeletionState
import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidUtils.LogScope
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.children
import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.config.TripNavigator
import feature.account.R
import feature.account.databinding.ActivityAccountDeletionBinding
import framework.Marker2
import framework.StateView
import app.injection2.AnvilInjectorHolder.anvilInjector
import app.logging3.Logger2
import scopes.Injectable
import view.hide
import view.setThrottledOnClickListener
import view.show
import viewbinding.getCheckedIndex
import bindingutils.viewBinding

class AccountDeletionActivity : BaseActivity(), Marker2, StateView<AccountDeletionState> {

    /**
     * Spacing in pixels, read from resources on first use. It is used both as the top margin
     * between reason buttons and as each button's left padding.
     */
    private val size2 by lazy {
        resources.getDimensionPixelSize(R.dimen.reason_spacing)
    }

    /**
     * Built once and shared by every reason button. The buttons take full width and content
     * height, with a top margin of size2.
     */
    private val radioGroupLayoutParams by lazy {
        RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(0, size2, 0, 0)
        }
    }

    /**
     * These lateinit fields, like presenter below, are set by AccountDeletionActivityInjector.
     * Reading any of them before injection throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsTracker

    lateinit var mainIntents: TripNavigator

    private val viewBinding by viewBinding(ActivityAccountDeletionBinding::inflate)

    lateinit var presenter: AccountDeletionPresenter

    // The reasons part of the screen is only rendered for the first state
    private var stateHandled = false

    /**
     * Makes one radio button for a reason's text. renderReasons adds the buttons to reasonsList in
     * the order of state.reasons, and updateStage relies on that order to map a checked index back
     * to its reason.
     */
    private fun createReasonButton(reason: String): AppCompatRadioButton {
        return AppCompatRadioButton(this).apply {
            text = reason
            setPadding(size2, 0, 0, 0)
            layoutParams = radioGroupLayoutParams
        }
    }

    private fun renderReasons(binding: ActivityAccountDeletionBinding, state: AccountDeletionState) {
        // Only the first state gets past this check. A later state leaves the reasons list as it
        // is, even if that state is ReasonsLoaded, so reason buttons are never added twice.
        if (stateHandled) return

        stateHandled = true
        binding.loading.hide()
        // A failed state only shows the image. A loaded state tracks the screen view, shows the
        // reasons and makes every checked change call presenter.onReasonChecked.
        when (state) {
            is AccountDeletionState.ReasonsFailed -> {
                binding.accountDeletionImage.visibility = View.VISIBLE
            }
            is AccountDeletionState.ReasonsLoaded -> {
                analytics.trackScreen(AnalyticScreens.DELETE_ACCOUNT_SCREEN)
                binding.reasonsLoaded.visibility = View.VISIBLE
                state.reasons.forEach { reason -> binding.reasonsList.addView(createReasonButton(reason.text)) }
                binding.reasonsList.setOnCheckedChangeListener { _, _ -> presenter.onReasonChecked() }
            }
        }
    }

    /**
     * Unlike renderReasons, this runs for every state. Each stage sets or clears the submit
     * button's click listener, so the last stage seen decides what a tap does.
     */
    private fun updateStage(binding: ActivityAccountDeletionBinding, state: AccountDeletionState) {
        when (state.deletionStage) {
            AccountDeletionStage.IdleStage -> {
                binding.submitButton.isEnabled = false
            }
            AccountDeletionStage.ActiveStage.StartStage -> {
                binding.submitButton.apply {
                    isEnabled = true
                    setThrottledOnClickListener {
                        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.AppBackgrounded)
                        // The click handler keeps the state it was created with. Example: with
                        // three reasons and the second one checked, getCheckedIndex gives 1 and
                        // reason becomes reasons[1].slug. If nothing is checked, or the state is
                        // not ReasonsLoaded, reason is null and is still passed on.
                        val reason = (state as? AccountDeletionState.ReasonsLoaded)?.reasons?.run {
                            binding.reasonsList.getCheckedIndex()?.let {
                                this[it.toInt()].slug
                            }
                        }
                        Logger2.info(
                            LogScope.PROFILE,
                            "User requested to delete account with $reason reason."
                        )
                        presenter.deleteAccount(reason)
                    }
                }
            }
            AccountDeletionStage.ActiveStage.DoneStage -> {
                binding.submitButton.apply {
                    setLoading()
                    // The listener is removed, so further taps do not call presenter.deleteAccount
                    // while the loading look is shown.
                    setOnClickListener(null)
                }
            }
            AccountDeletionStage.ActiveStage.ReasonsStage -> {
                // Reason buttons stop taking taps, the failure message appears, and the submit
                // button is disabled with its listener removed.
                binding.reasonsList.children.filterIsInstance<RadioButton>().forEach { radioButton ->
                    radioButton.isClickable = false
                }
                binding.failureMessage.visibility = View.VISIBLE
                binding.submitButton.apply {
                    isEnabled = false
                    setFailure()
                    setOnClickListener(null)
                }
            }
            AccountDeletionStage.ActiveStage.ConfirmStage -> {
                binding.submitButton.apply {
                    setOnClickListener(null)
                }
                // Opens the help screen through the navigator. This activity is not finished here.
                startActivity(mainIntents.intentFor(TripNavigator.TripTarget.HelpTarget))
            }
        }
    }

    override fun updateState(state: AccountDeletionState) {
        val binding = viewBinding

        renderReasons(binding, state)
        updateStage(binding, state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before the rest of
        // this activity's lifecycle reads them.
        anvilInjector(this, AccountDeletionActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        viewBinding.run {
            // The loader stays visible and submit stays disabled until the first state reaches
            // renderReasons and updateStage.
            loading.show()
            submitButton.apply {
                isEnabled = false
                setFailure()
            }

            keepAccountButton.setThrottledOnClickListener {
                // Keeping the account simply closes this screen without calling the presenter.
                finish()
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.AppForegrounded)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hands this view to the presenter. onStop releases it before the base class stops, which
        // mirrors this order.
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    companion object {
        /**
         * Intent that launches this screen. It carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AccountDeletionActivity::class.java)
        }
    }
}
