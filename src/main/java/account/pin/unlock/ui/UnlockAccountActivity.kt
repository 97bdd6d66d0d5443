/*
 * Lets the user enter a driver license value and hands it to the presenter, then redraws itself
 * from each LicenseState the presenter pushes into updateState. Submission starts from the
 * keyboard's Done action or the throttled button. The presenter is bound to this view between
 * onStart and onStop. The screen closes with RESULT_CANCELED on back press, or with RESULT_OK one
 * second after the success path runs. One main-thread handler owns that delayed finish, and onStop
 * clears it.
 */
package account.pin.unlock.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android_base.BaseActivity
import commonutils.extension.handleBackPress
import contact.OpenedBy
import app.config.AnalyticsTracker
import databinding.ActivityUnlockPinBinding
import app.driverlicense.LicenseState
import feature.account.R
import framework.StateView
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import navigation2.Navigator2
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener
import bindingutils.viewBinding as activityViewBinding

class UnlockAccountActivity : BaseActivity(), StateView<LicenseState> {
  lateinit var presenter: UnlockAccountPresenter
  lateinit var screenFlow: Navigator2
  lateinit var analytics: AnalyticsTracker

  /**
   * Used only for the delayed success finish, so clearing all its callbacks in onStop cannot drop
   * unrelated work.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the three lateinit fields are filled before this
    // method or any later lifecycle call reads them.
    AnvilInjectorHolder.anvilInjector(this, UnlockAccountActivity::class.java, this, Injectable::class.java)
    super.onCreate(savedInstanceState)

    val binding = viewBinding
    // Returning true marks the Done action as consumed, and any other action returns false so
    // default keyboard handling still applies.
    binding.inputField.getInput().setOnEditorActionListener { view, actionId, event ->
      when {
        actionId == EditorInfo.IME_ACTION_DONE -> {
          presenter.submitDriverLicense(view.text.toString())
          true
        }

        else -> false
      }
    }
    // The button starts disabled and is enabled only while the field holds at least one character,
    // so deleting the last character disables it again.
    binding.buttonUnlockAccount.isEnabled = false
    binding.inputField.onTextChanged = {
      binding.buttonUnlockAccount.isEnabled = it.isNullOrEmpty().not()
    }
    binding.buttonUnlockAccount.setThrottledOnClickListener {
      analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleMapOpened)
      // Surrounding whitespace is trimmed before submission, so a field holding " AB12 " submits
      // "AB12".
      presenter.submitDriverLicense(viewBinding.inputField.getText()?.trim().toString())
    }
    // Tells the caller the unlock was abandoned before closing.
    handleBackPress {
      setResult(Activity.RESULT_CANCELED)
      finish()
    }
  }

  override fun onStart() {
    super.onStart()
    // The presenter gets this activity as its state view only while started, and onStop detaches
    // it again.
    presenter.onStart(this)
  }

  override fun onStop() {
    // Drops a pending delayed finish first, so if onStop comes within the one-second success delay
    // the screen does not finish later on its own.
    mainHandler.removeCallbacksAndMessages(null)
    presenter.onStop()
    super.onStop()
  }

  /**
   * States that match none of the branches leave the screen unchanged, because the when has no
   * else branch.
   */
  override fun updateState(state: LicenseState) {
    when {
      state is LicenseState.LicenseFailure -> handleFailureState(state)
      state is LicenseState.EmptyLicense -> resetInput()
      state == LicenseState.ErrorState -> showLoading()
      state == LicenseState.LoadingState2 -> showSuccess()
    }
  }

  /**
   * Bad-request and unknown failures only reset the field with an error. A rate-limited failure
   * does the same reset and also opens a dialog leading to the contact screen.
   */
  private fun handleFailureState(state: LicenseState.LicenseFailure) {
    when (state) {
      LicenseState.LicenseFailure.BadRequestFailure,
      LicenseState.LicenseFailure.UnknownFailure,
        -> {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.InAppReviewRequested)
        resetPinInput()
      }

      is LicenseState.LicenseFailure.RateLimitedFailure -> {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GalleryOpened)
        showDialogToCallCustomerCenter()
      }
    }
  }

  private fun showDialogToCallCustomerCenter() {
    resetPinInput()
    val builder = DialogBuilderFactory.create(
        this,
        DialogBuilderFactory.Style.Material,
    )
    builder.setTitle(R.string.call_customer_center_title)
    builder.setMessageRes(R.string.call_customer_center_message)
    builder.setPositiveButton(R.string.call_customer_center_confirm) { dialog, _ ->
      openContactScreen()
      dialog.dismiss()
    }
    builder.setNegativeButton(R.string.call_customer_center_dismiss)
    // Back press and taps outside do not dismiss the dialog, so it is left only through its
    // buttons.
    builder.setCancelable(false)
    val dialog = builder.create()
    dialog.show()
  }

  /**
   * Prepares the screen for a new attempt after a failure: the field is cleared and re-enabled,
   * the generic unlock error is shown and the button returns to idle.
   */
  private fun resetPinInput() {
    with(viewBinding) {
      inputField.getInput().text?.clear()
      inputField.getInput().isEnabled = true
      inputField.showError(R.string.unlock_account_error)
      buttonUnlockAccount.setIdle()
    }
  }

  /**
   * Does the same clearing as resetPinInput but hides the error, and it also wires the help link
   * to the contact screen.
   */
  private fun resetInput() {
    val binding = viewBinding
    setUpContactButton()
    with(binding) {
      inputField.getInput().text?.clear()
      inputField.getInput().isEnabled = true
      inputField.hideError()
      buttonUnlockAccount.setIdle()
    }
  }

  private fun showLoading() {
    with(viewBinding) {
      inputField.hideError()
      buttonUnlockAccount.setLoadingAndClearSuccess()
    }
  }

  private fun showSuccess() {
    viewBinding.buttonUnlockAccount.setSuccess()
    // Finishes 1000 ms after showing success, unless onStop removes this callback first.
    mainHandler.postDelayed(this::finishWithSuccess, 1000)
  }

  private fun finishWithSuccess() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun setUpContactButton() {
    viewBinding.pinUnlockHelp.setThrottledOnClickListener {
      openContactScreen()
    }
  }

  private fun openContactScreen() {
    screenFlow.launch(Navigator2.Destination.Contact(OpenedBy.UNLOCK_ACCOUNT))
  }

  companion object {
    /**
     * Builds a plain intent with no extras, and the screen reports its outcome only through its
     * result code.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, UnlockAccountActivity::class.java)
    }
  }

  private val viewBinding: ActivityUnlockPinBinding
      by activityViewBinding { ActivityUnlockPinBinding.inflate(it) }
}
