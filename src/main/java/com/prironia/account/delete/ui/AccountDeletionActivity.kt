/*
 * Runs the account deletion screen, which shows a loading indicator until the presenter sends its
 * first state and then shows either an image or a radio list of deletion reasons. The presenter is
 * attached in onStart and detached in onStop. Each state goes through bindLoadedState, which
 * builds the content once, and then through updateStage, which sets up the delete button again for
 * every state. Tapping delete maps the checked radio position to that reason's key, or null, and
 * passes it to presenter.deleteAccount. A Success state opens the main screen.
 */
package com.prironia.account.delete.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.children
import sysalio.velbetia.sdk.accountdeletion.AccountDeletionState
import sysalio.velbetia.sdk.accountdeletion.ButtonState
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.mvp.StateReceiver
import sysalio.velbetia.sdk.presentation.AccountDeletionPresenter
import sysalio.velbetia.sdk.viewutils.onClick
import sysalio.velbetia.sdk.viewutils.start
import sysalio.velbetia.sdk.viewutils.stop
import sysalio.velbetia.sdk.widgets.checkedIndex
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.activity.MainActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.databinding.ActivityAccountDeletionBinding
import com.prironia.utils.LogScope
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class AccountDeletionActivity : BaseActivity(), StateReceiver<AccountDeletionState> {

    @Inject
    lateinit var presenter: AccountDeletionPresenter

    @Inject
    lateinit var analytics: Analytics

    /**
     * The same pixel size serves as the top margin of each reason button and as the left padding
     * of its text.
     */
    private val size2 by lazy { resources.getDimensionPixelSize(R.dimen.spacing_xxxl) }
    /**
     * All reason buttons share this one LayoutParams instance. It is lazy so that resources are
     * read only once the activity is running.
     */
    private val radioGroupLayoutParams by lazy {
        RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
            this.setMargins(
                0,
                size2,
                0,
                0
            )
        }
    }

    private val viewBinding by lifecycleBinding(ActivityAccountDeletionBinding::inflate)

    // Only the first received state sets up the screen content.
    private var stageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything uses presenter or analytics, including the
        // keep-account click and onStart.
        activityComponent().inject(this)

        with(viewBinding) {
            loading.start()
            // The delete button stays disabled until a state with ButtonState.Active.Ready enables
            // it.
            deleteAccountButton.isEnabled = false
            deleteAccountButton.setFailure()
            keepAccountButton.onClick {
                finish()
                analytics.trackAction("keep_account_button_tap")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // Detaching before super.onStop stops state delivery once the screen is no longer started.
        presenter.detach()
        super.onStop()
    }

    override fun updateState(state: AccountDeletionState) {
        val binding = viewBinding
        bindLoadedState(binding, state)
        updateStage(binding, state)
    }

    private fun bindLoadedState(binding: ActivityAccountDeletionBinding, state: AccountDeletionState) {
        // Without this guard, every later state would add the reasons to the list again.
        if (stageShown) return
        stageShown = true
        with(binding) {
            loading.stop()

            when (state) {
                is AccountDeletionState.WithoutReasons -> {
                    accountDeletionImage.visibility = View.VISIBLE
                }

                is AccountDeletionState.WithReasons -> {
                    analytics.trackScreen(AnalyticScreens.DELETE_ACCOUNT_SCREEN)
                    reasonsLoaded.visibility = View.VISIBLE

                    reasonsList.run {
                        // Buttons are added in the same order as state.reasons, and the delete
                        // click depends on that when it uses the checked index to look up a
                        // reason.
                        state.reasons.forEach {
                            addView(createReasonButton(it.label))
                        }

                        // Any change in the selection is reported to the presenter, which may
                        // answer with a new button state.
                        setOnCheckedChangeListener { _, _ ->
                            presenter.onReasonChecked()
                        }
                    }
                }
            }
        }
    }

    private fun updateStage(binding: ActivityAccountDeletionBinding, state: AccountDeletionState) {
        when (state.buttonState) {
            ButtonState.Disabled -> {
                binding.deleteAccountButton.isEnabled = false
            }

            ButtonState.Active.Ready -> {
                binding.deleteAccountButton.apply {
                    isEnabled = true
                    // The listener is set again on each Ready state, so the click uses the reasons
                    // from the latest Ready state.
                    onClick {
                        analytics.trackAction("delete_account_button_tap")
                        // The key is null for WithoutReasons and when no radio is checked. If the
                        // second reason is checked, checkedIndex gives 1 and reasons[1].key is
                        // sent.
                        val reasonKey = (state as? AccountDeletionState.WithReasons)?.reasons?.let { reasons ->
                            val index = binding.reasonsList.checkedIndex()
                            if (index != null) reasons[index].key else null
                        }
                        Logger.log(LogScope.PROFILE, "User requested to delete account with $reasonKey reason.")
                        presenter.deleteAccount(reasonKey)
                    }
                }
            }

            ButtonState.Active.Loading -> {
                binding.deleteAccountButton.run {
                    setLoading()
                    // Removing the listener stops repeated delete requests while one is loading.
                    setOnClickListener(null)
                }
            }

            ButtonState.Active.Failure -> {
                // Reason buttons stop taking clicks after a failure, so the selection is frozen
                // while the failure message shows.
                binding.reasonsList.children.filterIsInstance<RadioButton>().forEach {
                    it.isClickable = false
                }
                binding.failureMessage.visibility = View.VISIBLE
                binding.deleteAccountButton.run {
                    isEnabled = false
                    setFailure()
                    setOnClickListener(null)
                }
            }

            ButtonState.Active.Success -> {
                binding.deleteAccountButton.setOnClickListener(null)
                // This opens the main screen but does not finish this activity.
                startActivity(intentFor(this))
            }
        }
    }

    private fun createReasonButton(text: String) = AppCompatRadioButton(this).apply {
        setText(text)
        setPadding(size2, 0, 0, 0)
        layoutParams = radioGroupLayoutParams
    }

    companion object {
        /**
         * intentFor is used only for the Success navigation. createIntent is how other screens
         * open this one.
         */
        private fun intentFor(context: Context): Intent = MainActivity.getStartIntent(context)
        fun createIntent(context: Context): Intent = Intent(context, AccountDeletionActivity::class.java)
    }
}
