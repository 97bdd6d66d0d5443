/*
 * Shows consent texts, requests missing permissions and then launches the NetverifySDK document
 * scan, drawing whatever state the presenter pushes through updateState. onStart attaches the
 * presenter, but only while no SDK result has been received, and subscribes to SDK results paired
 * with the reference id from NetverifyRefRepository; onStop detaches and disposes. The
 * awaitingSdkResult and sdkStarted flags decide whether a NavigateToNetverify state may start the
 * SDK. resultSubject keeps the last SDK result so that a new subscription after a stop and start
 * still delivers it, and handling that result always finishes the activity.
 */
package validation.internal.netverify.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidUtils.LogScope
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.ixrerex.MobileSDK
import com.ixrerex.core.enums.IxrerexDataCenter
import com.ixrerex.nv.NetverifySDK
import com.ixrerex.nv.data.document.NVDocumentType
import commonutils.AppRestarter
import commonutils.extension.getRequiredStringExtra as getExtraString
import commonutils.extension.onBackPressedCompat
import commonutils.view.lifecycleViewBinding
import feature.validation.R
import feature.validation.databinding.ActivityNetverifyPreparationBinding
import framework.StateView
import validation.internal.netverify.data.NetverifyRefRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.injection2.AnvilInjectorHolder
import scopes.Injectable
import android_base.BaseActivity as DialogHostActivity
import app.config.AnalyticsTracker
import app.logging3.Logger2 as Logger
import rx.model.Optional
import rx.observers.subscribeStrictly as subscribeStrict
import app.info.display.HtmlCompat
import validation.internal.netverify.data.model.NetverifyConfiguration
import validation.internal.netverify.domain.CheckBoxState
import validation.internal.netverify.domain.RequiredConsent as Consent
import validation.internal.netverify.domain.NetverifyPreparationInteractor
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener as onClickDebounced

internal class NetverifyPreparationActivity :
    DialogHostActivity(),
    StateView<NetverifyPreparationInteractor.State> {

    /**
     * Not assigned in this class; the injector call at the top of onCreate runs before any use
     * here, and reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NetverifyPreparationPresenter

    lateinit var netverifyRefRepository: NetverifyRefRepository

    lateinit var analytics: AnalyticsTracker

    /**
     * Set by back press or the home item, cleared by any activity result; while true,
     * startNetverifySdk returns without starting anything.
     */
    private var awaitingSdkResult: Boolean = false
    /**
     * Set once the SDK is created and never reset here, so one activity instance starts the SDK at
     * most once.
     */
    private var sdkStarted: Boolean = false

    /**
     * Assigned in every onStart and disposed in every onStop, so each visible period has exactly
     * one live subscription.
     */
    private lateinit var disposable: Disposable

    private val viewBinding by lifecycleViewBinding { ActivityNetverifyPreparationBinding.inflate(it) }
    /**
     * Non-null only while the permission dialog is showing, which stops repeated PermissionDenied
     * states from stacking dialogs.
     */
    private var noPermissionsDialog: AppCompatDialog? = null

    /**
     * Kept only so that onActivityResult can destroy the instance once it has returned.
     */
    private var sdk: NetverifySDK? = null

    /**
     * Being a BehaviorSubject, it replays its last result to each new combineLatest subscription,
     * and a non-null value stops onStart from re-attaching the presenter.
     */
    private val resultSubject = BehaviorSubject.create<NetVerifyResult>()

    /**
     * We try to avoid unnecessary re-render, so we store last consents that we displayed.
     */
    private var consents: List<Consent> = emptyList()

    /**
     * Registered as a field initializer, which satisfies the rule that launchers be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        when {
            // A single false denies everything, so {A=true, B=false} calls denyPermission; an
            // empty map has no false value and counts as granted.
            permissions.values.contains(false) -> presenter.denyPermission()
            else -> presenter.grantPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter, repository and analytics are
        // assigned before any later callback reads them.
        AnvilInjectorHolder.anvilInjector.invoke(this, NetverifyPreparationActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        setTitle(R.string.h)

        viewBinding.apply {
            declineButton.onClickDebounced {
                onConsentsDeclined()
            }

            // The presenter answers with a new DisplayingConsent state, which is what re-evaluates
            // whether agree is enabled.
            checkBox.setOnCheckedChangeListener { isChecked ->
                presenter.setCheckBoxState(isChecked)
            }
        }

        // Raising the flag means a NavigateToNetverify state arriving after back press does not
        // launch the SDK.
        onBackPressedCompat {
            awaitingSdkResult = true
        }
    }

    private fun onConsentsAccepted() {
        Logger.info(LogScope.NETVERIFY, "User Accepted consents")
        analytics.trackKey("action_dl_legal_agree")
        presenter.acceptConsents()
    }

    private fun onConsentsDeclined() {
        Logger.info(LogScope.NETVERIFY, "User declined consents")
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PhotoTaken)
        finish()
    }

    private fun displayNoPermissionsDialog() {
        if (noPermissionsDialog != null) {
            return
        }

        // The positive button opens the app settings screen without closing the dialog itself.
        noPermissionsDialog = DialogBuilderFactory.create(this, DialogBuilderFactory.Style.ShareNow)
            .setTitle(R.string.b)
            .setPositiveButton(R.string.g) { _, _ ->
                startActivity(AppRestarter.createAppSettingsIntent(this))
            }
            .setMessageRes(R.string.c)
            .show()
        // Every dismissal clears the guard and finishes the activity.
        noPermissionsDialog?.setOnDismissListener {
            noPermissionsDialog = null
            finish()
        }
    }

    override fun updateState(state: NetverifyPreparationInteractor.State) {
        // Buttons and checkbox are updated before the content branch below, for every state.
        handleButtonState(state)

        viewBinding.apply {
            when (state) {
                is NetverifyPreparationInteractor.State.Loading -> showLoading()
                is NetverifyPreparationInteractor.State.Accepting -> Unit
                is NetverifyPreparationInteractor.State.RequestPermissions -> launchPermissionRequest()
                is NetverifyPreparationInteractor.State.Error -> showError()
                is NetverifyPreparationInteractor.State.PermissionDenied -> displayNoPermissionsDialog()
                is NetverifyPreparationInteractor.State.DisplayingConsent -> showConsents(
                    checkBoxState = state.checkBoxState,
                    consents = state.consents,
                    isFooterLoading = state.netverifyConfiguration == null,
                )
                is NetverifyPreparationInteractor.State.NavigateToNetverify -> {
                    // Both spinners are hidden before the SDK screen takes over.
                    partialProgress.isVisible = false
                    fullProgress.isVisible = false
                    startNetverifySdk(state.netverifyConfiguration)
                }
            }
        }
    }

    private fun handleButtonState(state: NetverifyPreparationInteractor.State) {
        viewBinding.apply {
            when (state) {
                is NetverifyPreparationInteractor.State.DisplayingConsent -> {
                    val isVisible = state.checkBoxState is CheckBoxState.Required

                    checkBoxWrapper.isVisible = isVisible
                    checkBoxWrapper.isEnabled = isVisible

                    agreeButton.isVisible = true
                    agreeButton.setIdle()

                    // Accepting removes the click listener, so this check adds it back on the next
                    // DisplayingConsent state without stacking duplicates.
                    if (!agreeButton.hasOnClickListeners()) {
                        agreeButton.onClickDebounced { onConsentsAccepted() }
                    }

                    // While the checkbox is shown and unchecked, agree is disabled. It is enabled
                    // when the checkbox is hidden or checked.
                    agreeButton.isEnabled = state.checkBoxState !is CheckBoxState.Required.Unchecked

                    declineButton.isVisible = true
                }

                is NetverifyPreparationInteractor.State.Accepting -> {
                    checkBoxWrapper.isEnabled = false
                    agreeButton.setLoading()
                    // During Accepting the button stays enabled to show its loading look, but taps
                    // do nothing because its listener was removed on the next line.
                    agreeButton.isEnabled = true
                    agreeButton.setOnClickListener(null)
                    declineButton.isVisible = false
                }

                is NetverifyPreparationInteractor.State.NavigateToNetverify -> {
                    checkBoxWrapper.isVisible = false
                    agreeButton.isVisible = false
                    declineButton.isVisible = false
                }

                else -> Unit
            }
        }
    }

    private fun showLoading() {
        viewBinding.apply {
            contentContainer.isVisible = false
            fullProgress.isVisible = true
        }
    }

    /**
     * isFooterLoading is true while the state still lacks a NetverifyConfiguration, so
     * partialProgress spins until one arrives.
     */
    private fun showConsents(checkBoxState: CheckBoxState, consents: List<Consent>, isFooterLoading: Boolean) {
        viewBinding.apply {
            contentContainer.isVisible = true
            fullProgress.isVisible = false

            handleDisplayingConsents(checkBoxState, consents)

            partialProgress.isVisible = isFooterLoading
        }
    }

    private fun handleDisplayingConsents(
        checkBoxState: CheckBoxState,
        consents: List<Consent>,
    ) {
        // Equal lists by List.equals skip re-rendering; checkbox visibility is still set by
        // handleButtonState on every state.
        if (this.consents == consents) {
            return
        }

        // Two consents with texts "A" and "B" join into "A\n\n\nB" before being parsed as HTML.
        val separator = "\n\n\n"
        val extractedConsents = consents.joinToString(separator) { it.text }

        viewBinding.apply {
            when (checkBoxState) {
                is CheckBoxState.NotRequired -> checkBoxWrapper.isVisible = false

                is CheckBoxState.Required -> {
                    checkBoxWrapper.isVisible = true
                    // Uses the summary of the consent whose slug equals the checkbox id, or null
                    // when none matches.
                    checkBoxText.text = consents.firstOrNull { it.slug == checkBoxState.id }?.summary
                }
            }

            consentsText.text = HtmlCompat.parseHtml(extractedConsents)
        }

        // Stored only after rendering, so the next identical list returns early.
        this.consents = consents
    }

    override fun onStart() {
        super.onStart()

        if (resultSubject.value == null) {
            // Only attach while no Netverify SDK result has been received
            presenter.attach(this)
        }

        disposable = subscribeToNetVerifyResult()
    }

    // The SDK result is combined with the reference id from netverifyRefRepository
    private fun subscribeToNetVerifyResult(): Disposable =
        Observable.combineLatest(resultSubject, netverifyRefRepository.observableGet(), ResultCombiner)
            .subscribeStrict { result ->
                handleNetverifyResult(result)
            }

    override fun onStop() {
        // The presenter is detached first, so it stops pushing states before the result
        // subscription ends.
        presenter.detach()
        disposable.dispose()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            awaitingSdkResult = true
        }

        // Once the SDK has started, the home item is consumed here: the flag raised just above is
        // cleared again and the base class never sees the event.
        if (sdkStarted) {
            awaitingSdkResult = false
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any returned result, whatever its request code, ends the wait and destroys the current
        // SDK instance.
        awaitingSdkResult = false

        sdk?.destroy()

        // Results with data whose request code is not NetverifySDK.REQUEST_CODE are ignored
        // without finishing.
        if (data != null) {
            when (requestCode) {
                NetverifySDK.REQUEST_CODE -> resultSubject.onNext(
                    NetVerifyResult(
                        resultCode = resultCode,
                        refId = null,
                        data = data,
                    ),
                )
                else -> Unit
            }
        } else {
            // Null data is logged and tracked, and the activity finishes without emitting to
            // resultSubject.
            Logger.error(
                LogScope.NETVERIFY,
                "Ixrerex returned null data, aborting, request code: $requestCode, result code: $resultCode",
            )

            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.NetworkRetried)
            finish()
        }
    }

    @Suppress("ComplexCondition")
    private fun handleNetverifyResult(result: NetVerifyResult) {
        // Only RESULT_OK with a non-null refId reaches the presenter; RESULT_CANCELED is logged,
        // and any other code is dropped.
        if (result.resultCode == RESULT_OK) {
            val scanReference = result.data.getExtraString("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE")
            val refId = result.refId

            if (refId != null) {
                presenter.startNetverify(refId, scanReference)
            }
        } else if (result.resultCode == RESULT_CANCELED) {
            val errorMessage = result.data.getStringExtra("com.ixrerex.nv.NetverifySDK.EXTRA_ERROR_MESSAGE")
            Logger.error(LogScope.NETVERIFY, "Net verify error with error message: $errorMessage")
        }

        // Reached for every combined result, so the activity closes after the first SDK outcome.
        finish()
    }

    private fun launchPermissionRequest() {
        // Only the permissions MobileSDK reports as missing are requested.
        val permissions = MobileSDK.getMissingPermissions(this)
        permissionLauncher.launch(permissions)
    }

    private fun showError() {
        val errorDialog = DialogBuilderFactory.create(
            context = this,
            style = DialogBuilderFactory.Style.Material,
        )
            .setTitle(R.string.d)
            .setPositiveButton(R.string.a) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        errorDialog.show()
    }

    /**
     * Replaces the result's refId with the Optional's value, which may be null.
     */
    private object ResultCombiner : BiFunction<NetVerifyResult, Optional<String>, NetVerifyResult> {

        override fun apply(result: NetVerifyResult, optional: Optional<String>): NetVerifyResult {
            // Destructuring takes the first component of the Optional, the wrapped reference id,
            // or null when it holds none.
            val (refId) = optional
            return result.copy(refId = refId)
        }
    }

    private fun startNetverifySdk(configuration: NetverifyConfiguration) {
        // Prevents a second launch when the state is re-delivered, for example after the presenter
        // is re-attached in onStart.
        if (awaitingSdkResult || sdkStarted) {
            return
        }

        // The data center is fixed to EU whatever the configuration holds.
        val newSdk = NetverifySDK.create(
            this,
            configuration.apiKey,
            configuration.apiSecret,
            IxrerexDataCenter.EU,
        )

        sdk = newSdk

        sdkStarted = true

        newSdk.apply {
            // Only driver licences are preselected, and both identity verification and
            // verification are switched on before start.
            setPreselectedDocumentTypes(arrayListOf(NVDocumentType.DRIVER_LICENSE))
            setCustomerInternalReference(configuration.merchantIdScanReference)
            setCallbackUrl(configuration.callbackUrl)
            setEnableIdentityVerification(true)
            setEnableVerification(true)
            start()
        }
    }

    companion object {
        /**
         * The intent carries no extras, and this class reads none from its own intent.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, NetverifyPreparationActivity::class.java)
    }
}
