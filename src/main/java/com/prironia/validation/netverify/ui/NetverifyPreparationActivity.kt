/*
 * Shows the consent text from the presenter, collects the user's agreement and any missing
 * permissions, then launches the NetverifySDK scan with the driver licence document type
 * preselected. The presenter pushes states into updateState, which sets the buttons, renders the
 * consents, requests permissions, shows dialogs or starts the SDK. User actions go back to the
 * presenter through setCheckBoxToggled, onConsentAccepted and the permission callbacks. The scan
 * result comes in through onActivityResult and is pushed into resultSubject. It is merged with the
 * ref id from NetverifyRefRepository and passed to onNetVerifyResultReceived, which reports
 * success to the presenter and finishes. The presenter view and the result subscription are
 * attached in onStart and released in onStop.
 */
package com.prironia.validation.netverify.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.consent.CheckBoxState
import sysalio.velbetia.sdk.consent.Consent
import sysalio.velbetia.sdk.html.setHtml
import sysalio.velbetia.sdk.intents.getExtra
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.presenter.NetverifyPresenter
import sysalio.velbetia.sdk.repository.NetverifyRefRepository
import sysalio.velbetia.sdk.share.ShareUtils
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.views.setOnDebouncedClickListener
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.Analytics
import com.prironia.databinding.ActivityNetverifyPreparationBinding
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope
import com.prironia.utils.view.lifecycleBinding
import com.prironia.validation.netverify.data.model.NetverifyConfiguration
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.Accepting
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.DisplayingConsent
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.Error
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.Idle
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.NavigateToNetverify
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.PermissionDenied
import com.prironia.validation.netverify.domain.NetverifyPreparationInteractor.State.PermissionNeeded
import com.prironia.view.dialog.DialogBuilderFactory
import com.ixrerex.MobileSDK
import com.ixrerex.core.enums.IxrerexDataCenter
import com.ixrerex.nv.NetverifySDK
import com.ixrerex.nv.data.document.NVDocumentType
import javax.inject.Inject

/**
 * Receives presenter states through updateState; each state replaces the screen's look instead of
 * adding to it.
 */
internal class NetverifyPreparationActivity : BaseActivity(),
        StateReceiver<NetverifyPreparationInteractor.State> {

    @Inject
    lateinit var presenter: NetverifyPresenter

    @Inject
    lateinit var netverifyRefRepository: NetverifyRefRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    private val viewBinding by lifecycleBinding { ActivityNetverifyPreparationBinding.inflate(it) }

    /**
     * Created once per activity instance, so it outlives each onStart/onStop subscription;
     * onActivityResult writes into it and subscribeToNetVerifyResult reads from it.
     */
    private val resultSubject: sysalio.velbetia.sdk.f50.a<NetverifyResult> = sysalio.velbetia.sdk.f50.a.Q1()
    /**
     * Reassigned on every onStart and disposed on every onStop, so only one result subscription is
     * live at a time.
     */
    private lateinit var disposable: sysalio.velbetia.sdk.j40.b

    /**
     * Non-null while the no-permissions dialog exists; displayNoPermissionsDialog uses it to avoid
     * stacking a second dialog.
     */
    private var noPermissionsDialog: sysalio.velbetia.sdk.h.c? = null

    /**
     * Registered as a field initializer because Android requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult)

    /**
     * Set when the user backs out so that a NavigateToNetverify state arriving meanwhile does not
     * launch the SDK; cleared again in onActivityResult.
     */
    private var exiting: Boolean = false
    /**
     * Set only in startNetverifySdk and never reset here, so once the SDK has started every menu
     * item stays consumed for this instance.
     */
    private var sdkStarted: Boolean = false
    private lateinit var sdk: NetverifySDK
    /**
     * Last consent list rendered; handleDisplayingConsents compares against it to skip
     * re-rendering an unchanged list.
     */
    private var consents: List<Consent> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onStart, which already uses presenter and
        // netverifyRefRepository.
        component().inject(this)

        initToolbar()
        setTitle(R.string.validation)
        viewBinding.declineButton.setOnDebouncedClickListener { onDeclineClicked() }
        viewBinding.checkBox.setOnCheckedChangeListener { isChecked ->
            presenter.setCheckBoxToggled(isChecked)
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only when resultSubject.S1() returns null; the result
        // subscription below is created in either case.
        if (resultSubject.S1() == null) {
            presenter.attachView(this)
        }
        disposable = subscribeToNetVerifyResult()
    }

    override fun onStop() {
        // Mirrors onStart: the presenter stops pushing states and the result subscription is
        // released before the activity stops.
        presenter.detachView()
        disposable.dispose()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        exiting = false
        // sdk is assigned only in startNetverifySdk, so the check avoids an
        // UninitializedPropertyAccessException for results arriving before any scan was started.
        if (::sdk.isInitialized) {
            sdk.destroy()
        }
        // Non-null data with a different request code is ignored; null data logs, tracks
        // NETVERIFY_SCAN_FAILED and finishes whatever the request code, e.g. requestCode 5 with no
        // Intent still closes the screen.
        data?.let {
            if (requestCode == NetverifySDK.REQUEST_CODE) {
                resultSubject.onNext(NetverifyResult(resultCode, null, data))
            }
        } ?: run {
            Logger.error(LogScope.NETVERIFY, "Ixrerex returned null data, aborting, request code: $requestCode, result code: $resultCode")
            analytics.trackAction("NETVERIFY_SCAN_FAILED")
            finish()
        }
    }

    override fun onBackPressed() {
        // Marks the exit before the default handling so startNetverifySdk will not start a scan
        // during the back navigation.
        exiting = true
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/up counts as leaving, unless the SDK has already started, in which case the flag is
        // cleared and the event is swallowed.
        if (item.itemId == android.R.id.home) {
            exiting = true
        }
        if (sdkStarted) {
            // Menu events are consumed once the Netverify SDK has been started
            exiting = false
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateState(state: NetverifyPreparationInteractor.State) {
        // Buttons are updated first for every state; the branch below then handles content,
        // progress and side effects.
        handleButtonState(state)
        with(viewBinding) {
            when (state) {
                Idle -> {
                    contentContainer.isGone = true
                    fullProgress.isVisible = true
                }
                is DisplayingConsent -> {
                    contentContainer.isVisible = true
                    fullProgress.isGone = true
                    handleDisplayingConsents(state.checkBoxState, state.consents)
                    // The small spinner stays while the consents are shown but the configuration
                    // has not been loaded yet.
                    partialProgress.isVisible = state.netverifyConfiguration == null
                }
                Accepting -> {
                    // handled by handleButtonState
                }
                PermissionNeeded -> requestMissingPermissions()
                Error -> showError()
                PermissionDenied -> displayNoPermissionsDialog()
                is NavigateToNetverify -> {
                    partialProgress.isGone = true
                    fullProgress.isGone = true
                    startNetverifySdk(state.netverifyConfiguration)
                }
            }
        }
    }

    private fun handleButtonState(state: NetverifyPreparationInteractor.State) {
        with(viewBinding) {
            when (state) {
                is DisplayingConsent -> {
                    // Visibility and enabled state both follow whether the checkbox is Shown, so a
                    // hidden box can never take input.
                    val showCheckBox = state.checkBoxState is CheckBoxState.Shown
                    checkBoxWrapper.isVisible = showCheckBox
                    checkBoxWrapper.isEnabled = showCheckBox
                    agreeButton.isVisible = true
                    agreeButton.setIdle()
                    // Accepting clears the click listener, so the next DisplayingConsent
                    // reinstalls it; the check avoids replacing it on every other update.
                    if (!agreeButton.hasOnClickListeners()) {
                        agreeButton.setOnDebouncedClickListener {
                            onAgreeClicked()
                        }
                    }
                    // The agree button is disabled only while the shown checkbox is unchecked; a
                    // hidden or checked box leaves it enabled.
                    agreeButton.isEnabled = state.checkBoxState !is CheckBoxState.Shown ||
                            state.checkBoxState is CheckBoxState.Shown.Checked
                    declineButton.isVisible = true
                }
                Accepting -> {
                    checkBoxWrapper.isEnabled = false
                    agreeButton.setLoading()
                    // The button stays enabled to show its loading look, but with its listener
                    // removed further taps do nothing.
                    agreeButton.isEnabled = true
                    agreeButton.setOnClickListener(null)
                    declineButton.isGone = true
                }
                is NavigateToNetverify -> {
                    checkBoxWrapper.isVisible = false
                    agreeButton.isVisible = false
                    declineButton.isVisible = false
                }
                PermissionDenied, PermissionNeeded, Idle, Error -> {
                    // Do nothing
                }
            }
        }
    }

    private fun handleDisplayingConsents(checkBoxState: CheckBoxState, consents: List<Consent>) {
        // Consents are separated by two empty lines, e.g. texts "A" and "B" give "A\n\n\nB".
        fun consentsAsText(): String =
                consents.joinToString(separator = "\n\n\n") { it.text }

        // An equal list returns early, so a change of only checkBoxState does not update the
        // checkbox text here.
        if (this.consents == consents) return
        with(viewBinding) {
            when (checkBoxState) {
                CheckBoxState.Hidden -> {
                    checkBoxWrapper.isVisible = false
                }
                is CheckBoxState.Shown -> {
                    checkBoxWrapper.isVisible = true
                    checkBoxText.text = checkBoxState.text
                }
            }
            consentsText.setHtml(consentsAsText())
        }
        this.consents = consents
    }

    private fun onAgreeClicked() {
        Logger.info(LogScope.NETVERIFY, "User Accepted consents")
        with(analytics) {
            trackAction("action_dl_legal_agree")
        }
        appsFlyerTracker.trackEvent("action_dl_legal_agree")
        // The presenter decides what follows; the button shows loading once it emits Accepting.
        presenter.onConsentAccepted()
    }

    private fun onDeclineClicked() {
        Logger.info(LogScope.NETVERIFY, "User declined consents")
        analytics.trackAction("action_dl_legal_cancel")
        // Declining only closes the screen; the presenter is not told.
        finish()
    }

    private fun onPermissionsResult(permissionsResult: Map<String, Boolean>) {
        // One refused permission is enough to deny, e.g. {CAMERA=true, STORAGE=false} goes to
        // onPermissionDenied; an empty map contains no false and counts as granted.
        if (permissionsResult.values.contains(false)) {
            presenter.onPermissionDenied()
        } else {
            presenter.onPermissionGranted()
        }
    }

    private fun displayNoPermissionsDialog() {
        if (noPermissionsDialog != null) return
        noPermissionsDialog = DialogBuilderFactory.build(
                context = this,
                style = DialogBuilderFactory.Style.ShareNow
        )
                .setTitle(R.string.netverify_no_permissions_title)
                .setPositiveButton(R.string.global_settings) { _, _ ->
                    startActivity(ShareUtils.appSettingsIntent(context = this))
                }
                .setNegativeButton(R.string.global_cancel)
                .setOnDismissListener {
                    // Any dismissal clears the guard and closes the activity, so the flow cannot
                    // continue without the permissions.
                    noPermissionsDialog = null
                    finish()
                }
                .create()
        noPermissionsDialog?.show()
    }

    private fun requestMissingPermissions() {
        // The permissions MobileSDK reports as missing are requested at once; the answer comes
        // back through onPermissionsResult.
        val permissions = MobileSDK.getMissingPermissions(this)
        permissionLauncher.launch(permissions)
    }

    private fun showError() {
        // A new dialog is built on every Error state, and dismissing it leaves the activity open.
        DialogBuilderFactory.build(context = this, style = DialogBuilderFactory.Style.Material)
                .setTitle(R.string.global_connectionProblemTitle)
                .setPositiveButton(R.string.global_ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    private fun startNetverifySdk(configuration: NetverifyConfiguration) {
        // Skips the launch when the user is already leaving through back or home.
        if (exiting) {
            return
        }
        // Credentials come from the loaded configuration, and the data center is fixed to EU.
        sdk = NetverifySDK.create(
                this,
                configuration.apiKey,
                configuration.apiSecret,
                IxrerexDataCenter.EU)
        // Set before start() so that menu events are already swallowed while the SDK runs.
        sdkStarted = true

        with(sdk) {
            setPreselectedDocumentTypes(arrayListOf(NVDocumentType.DRIVER_LICENSE))
            setCustomerInternalReference(configuration.merchantIdScanReference)
            setCallbackUrl(configuration.callbackUrl)
            setEnableIdentityVerification(true)
            setEnableVerification(true)
            // onActivityResult only forwards a result when it arrives under
            // NetverifySDK.REQUEST_CODE.
            start()
        }
    }

    private fun subscribeToNetVerifyResult(): sysalio.velbetia.sdk.j40.b {
        // Each scan result is paired with the repository's ref id through mergeWithRefId; onStop
        // disposes the subscription returned here.
        val netVerifyObservable = sysalio.velbetia.sdk.i40.n.n(
                resultSubject,
                netverifyRefRepository.observableGet(),
                ::mergeWithRefId)
        return netVerifyObservable.subscribeObservableStrictly { onNetVerifyResultReceived(it) }
    }

    // Merges the RefId from the repository with the value of a [NetverifyResult]
    private fun mergeWithRefId(netVerifyResult: NetverifyResult, refIdOptional: Optional<String>): NetverifyResult {
        // Destructures the Optional into a nullable ref id, which replaces refId on a copy of the
        // result.
        val (refId: String?) = refIdOptional
        return netVerifyResult.copy(refId = refId)
    }

    private fun onNetVerifyResultReceived(netVerifyResult: NetverifyResult) {
        // RESULT_OK reaches the presenter only with a ref id, e.g. RESULT_OK with refId null just
        // finishes; RESULT_CANCELED only logs the SDK error message, and every result ends with
        // finish().
        if (netVerifyResult.resultCode == Activity.RESULT_OK) {
            val scanReference = netVerifyResult.intent.getExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE")
            netVerifyResult.refId?.let {
                presenter.startNetverify(it, scanReference)
            }
        } else if (netVerifyResult.resultCode == Activity.RESULT_CANCELED) {
            val errorMessage = netVerifyResult.intent.getStringExtra("com.ixrerex.nv.NetverifySDK.EXTRA_ERROR_MESSAGE")
            Logger.error(LogScope.NETVERIFY, "Net verify error with error message: $errorMessage")
        }
        finish()
    }

    companion object {
        /**
         * The intent carries no extras; the presenter supplies everything the screen shows.
         */
        fun createIntent(context: Context) = Intent(context, NetverifyPreparationActivity::class.java)
    }
}
