/*
 * Runs a face liveness capture through the iProov SDK and reports each outcome to the view and to
 * analytics. onCreate registers a private listener with the SDK and onDestroy removes it, so SDK
 * callbacks reach the presenter only between those two calls. The shared state field gates the
 * flow: startIproov moves UPFRONT_HELP to INITIALIZING, and onConnecting and onConnected move it
 * on to RUNNING. After that, success, failure, cancel and processing callbacks are acted on only
 * in RUNNING or PROGRESS. Subclasses supply retry, cancellation and consent handling and may
 * override the error, failure and success hooks.
 */
package com.ixrerex.iproov.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import com.iproov.sdk.IProov
import com.iproov.sdk.cameray.Orientation
import com.iproov.sdk.core.exception.IProovException
import com.ixrerex.analytics.IxrerexAnalytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.analytics.Screen
import com.ixrerex.commons.log.Log
import com.ixrerex.core.data.document.ScanSide
import com.ixrerex.core.mvp.presenter.Presenter
import com.ixrerex.core.plugins.PluginRegistry
import com.ixrerex.core.util.DeviceUtil
import com.ixrerex.iproov.R
import com.ixrerex.iproov.presentation.IproovState.INITIALIZING
import com.ixrerex.iproov.presentation.IproovState.PROGRESS
import com.ixrerex.iproov.presentation.IproovState.RETRY_HELP
import com.ixrerex.iproov.presentation.IproovState.RUNNING
import com.ixrerex.iproov.presentation.IproovState.UPFRONT_HELP
import com.ixrerex.iproov.view.interactors.IproovView
import com.ixrerex.sdk.consent.UserConsent
import com.ixrerex.sdk.exception.IxrerexError
import com.ixrerex.sdk.exception.IxrerexErrorCase
import com.ixrerex.sdk.provider.IproovProvider
import ixrerex.iproov.IproovErrorCode
import ixrerex.iproov.IproovFailureCode
import java.util.HashMap

/**
 * Subclasses set iproovProvider before onCreate reads it, and set token and url before startIproov
 * launches the SDK.
 */
abstract class IproovPresenter : Presenter<IproovView>() {

    companion object {
        private val logTag = IproovPresenter::class.java.simpleName
        const val REQUEST_CODE = 4000
    }

    var maxAttempts = 0
    var iproovRetryCount = 0

    /**
     * An empty token makes startIproov report an error instead of launching. The token is also
     * logged on connect and sent to analytics on cancel.
     */
    var token = ""
    var url = ""
    var isGpa = false
    var iproovProvider: IproovProvider? = null
    var iproovFrame: Bitmap? = null

    /**
     * Saved to and restored from the instance state Bundle, so the stage survives recreation of
     * the activity.
     */
    var state: IproovState = UPFRONT_HELP

    /**
     * Builds new SDK options on every launch. Each colour comes from the themed customization map,
     * and the fixed fallback applies only when the map has no entry for that attribute.
     */
    fun buildConfig() =
        IProov.Options().apply {
            a.a = false
            a.n = DeviceUtil.isDebug(view?.context)
            a.m = true

            // The map is empty when the view or its context is null.
            val customizations = getCustomizations(view?.context)

            a.q = REQUEST_CODE

            a.h = view?.context?.resources?.getString(R.string.face_helpview_upfront_title)
                ?: ""
            a.b = IProov.Filter.VIBRANT
            a.o = Orientation.PORTRAIT
            a.u = customizations[R.attr.iproov_footerTextColor] ?: Color.WHITE
            a.t = customizations[R.attr.iproov_headerTextColor] ?: Color.WHITE
            a.w = customizations[R.attr.iproov_progressBarColor] ?: Color.parseColor("#FF000000")
            a.r = customizations[R.attr.iproov_headerBackgroundColor] ?: Color.parseColor("#AA000000")
            a.s = customizations[R.attr.iproov_footerBackgroundColor] ?: Color.parseColor("#AA000000")
            a.x = customizations[R.attr.iproov_livenessTintColor] ?: Color.parseColor("#92C039")
            a.v = customizations[R.attr.iproov_livenessScanningTintColor] ?: Color.WHITE
            a.d = customizations[R.attr.iproov_backgroundColor] ?: Color.parseColor("#FAFAFA")
            a.c = customizations[R.attr.iproov_lineColor] ?: Color.BLACK
            a.f = customizations[R.attr.iproov_notReadyTintColor] ?: Color.BLUE
            a.g = customizations[R.attr.iproov_readyTintColor] ?: Color.BLACK

            c.e = IProov.FaceDetector.AUTO
        }

    abstract fun allPartsFinished(): Boolean
    abstract fun cancel(error: IxrerexError)
    /**
     * Receives a string resource id from the error lookup, or 0 when launching threw.
     */
    open fun onIproovError(stringId: Int) {
        // This is an empty method. Implementation for sub-classes
    }
    open fun onIproovFailure(stringId: Int) {
        // This is an empty method. Implementation for sub-classes
    }
    open fun onIproovSuccess(token: String) {
        Log.i(logTag, "onIproovSuccess: $token")
        view?.onSuccess()
    }
    abstract fun consentClicked()
    abstract fun retry()
    abstract val ocrLoadingFailed: IxrerexErrorCase?

    fun onIproovConnecting() {
        Log.i(logTag, "onIproovConnecting: $token")
        view?.onConnecting()
    }

    fun onIproovConnected() {
        Log.i(logTag, "onIproovConnected: $token")
        view?.onConnected()
    }

    /**
     * Setting RETRY_HELP here makes the next startIproov call run retry() instead of launching
     * again.
     */
    fun onIproovCancelled() {
        Log.i(logTag, "onIproovCancelled: ")
        state = RETRY_HELP
        view?.onUserCancelled()
    }

    fun onProgress(progress: Int, message: String) {
        Log.i(logTag, "onProgress: $progress ; $message")
        view?.onProgress(progress, message)
    }

    /**
     * onConnecting and onConnected set the state unconditionally. Cancel, failure, success and
     * processing callbacks act only in RUNNING or PROGRESS, and in any other state they are only
     * logged.
     */
    private val iproovListener = object : IProov.Listener {
        override fun onConnecting() {
            state = INITIALIZING
            onIproovConnecting()
        }

        override fun onConnected() {
            state = RUNNING
            onIproovConnected()
        }

        override fun onCancelled() {
            if (state == RUNNING || state == PROGRESS) {
                val params = MetaInfo()
                params.put("additionalData", token)
                IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "iproovCancelled", params))
                onIproovCancelled()
            } else {
                Log.i(logTag, "onCancelled was triggered in state $state")
            }
        }

        // This callback has no state check. An error is reported to analytics and to the subclass
        // hook in any stage, and the state is not changed.
        override fun onError(iproovErrorCode: IProovException) {
            val params = MetaInfo()
            // The lookup turns the SDK exception into a code for analytics and a string id for the
            // hook.
            val errorMessage = IproovErrorCode.lookup.of(iproovErrorCode)
            Log.i(logTag, "onIproovError: " + iproovErrorCode.localizedMessage)
            params.put("additionalData", "F0" + errorMessage.code())
            IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "iproovError", params))
            onIproovError(errorMessage.stringId())
            }

        override fun onFailure(iproovFailureCode: IProov.FailureResult) {
            if (state == RUNNING || state == PROGRESS) {
                val params = MetaInfo()
                val failureMessage = IproovFailureCode.lookup.of(iproovFailureCode.c)
                Log.i(logTag, "onIproovFailure: " + failureMessage.message())
                params.put("additionalData", "F0" + failureMessage.code())
                IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "iproovFailure", params))
                // The frame is stored before the hook runs, so the hook can read it.
                iproovFrame = iproovFailureCode.d
                onIproovFailure(failureMessage.stringId())
            } else {
                Log.i(logTag, "failure callback was triggered in state $state")
            }
        }

        override fun onSuccess(iproovSuccessCode: IProov.SuccessResult) {
            if (state == RUNNING || state == PROGRESS) {
                val params = MetaInfo()
                params.put("additionalData", iproovSuccessCode.a)
                IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "iproovSuccess", params))
                iproovFrame = iproovSuccessCode.b
                // The hook receives the presenter's own token, not a value taken from the result.
                onIproovSuccess(token)
            } else {
                Log.i(logTag, "success callback was triggered in state $state")
            }
        }

        // The first processing callback moves RUNNING to PROGRESS, and later ones keep PROGRESS.
        override fun onProcessing(progress: Double, message: String) {
            if (state == RUNNING || state == PROGRESS) {
                state = PROGRESS
                // The SDK reports progress as a fraction. For example, 0.456 becomes 45 after
                // scaling and truncation to Int.
                onProgress((progress * 100).toInt(), message)
            } else {
                Log.i(logTag, "processing callback was triggered in state $state")
            }
        }
    }

    /**
     * Consent text is shown only when a view exists and UserConsent returns non-null text for the
     * provider.
     */
    override fun onCreate() {
        if (view != null) {
            UserConsent.getSpannedText(view?.context, iproovProvider)?.let {
                view?.showUserConsent(it)
            }
        }
        // Falls back to 3 when no provider is set or its value is null.
        maxAttempts = iproovProvider?.iproovMaxAttempts ?: 3

        val params = MetaInfo()
        params.put("side", ScanSide.FACE.toString())
        params.put("type", PluginRegistry.PluginMode.FACE_IPROOV.toString())
        params.put("additionalData", if (isGpa) "GPA" else "LA")
        IxrerexAnalytics.add(MobileEvents.pageView(IxrerexAnalytics.getSessionId(), Screen.SCAN, params))

        // Registered here and removed in onDestroy; only callbacks arriving between those two
        // calls change state.
        IProov.registerListener(iproovListener, false)
    }

    override fun onDestroy() {
        IProov.unregisterListener(iproovListener)
        super.onDestroy()
    }

    override fun onStart() {
        // This is an empty method. Implementation for sub-classes
    }

    override fun onStop() {
        // This is an empty method. Implementation for sub-classes
    }

    abstract fun start()

    fun startIproov() {
        val rotationManager = view?.rotationManager
        // A landscape non-tablet device only gets a rotate prompt. Tablets, portrait screens and a
        // null rotation manager all go on to the state check.
        if (rotationManager != null && rotationManager.isScreenLandscape && !rotationManager.isTablet) {
            view?.displayRotated()
        } else {
            when (state) {
                // After a cancel, the subclass decides how to retry.
                RETRY_HELP -> {
                    retry()
                }
                UPFRONT_HELP -> {
                    // The state becomes INITIALIZING before the launch, so a second start call
                    // lands in the else branch and is ignored.
                    if (token.isNotEmpty()) {
                        state = INITIALIZING
                        launchIproov()
                    } else {
                        // With no token, the view gets an error built from the subclass's
                        // ocrLoadingFailed case.
                        view?.onError(IxrerexError(ocrLoadingFailed, 0, 2301))
                    }
                }
                else -> {
                    // Any other stage, such as INITIALIZING or RUNNING, is logged, and the call
                    // does nothing.
                    Log.i(logTag, "Cannot launch Iproov from invalid state " + state.name)
                    return
                }
            }
        }
    }

    fun launchIproov() {
        try {
            // With no view or activity, nothing is launched and no callback follows. When called
            // from startIproov, this leaves the state at INITIALIZING.
            view?.activity?.let {
                IProov.launch(it, url, token, buildConfig())
            }
        } catch (e: Exception) {
            // Only SDK exceptions reach analytics. Every exception is logged and ends in
            // onIproovError with 0 in place of a string id.
            if (e is IProovException) {
                val params = MetaInfo()
                params.put("additionalData", "F0" + IproovErrorCode.lookup.of(e).code())
                IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "iproovError", params))
            }
            Log.e(logTag, "Error on launching Iproov", e)
            onIproovError(0)
        }
    }

    // Reads the iProov colour attributes from the themed customization style
    fun getCustomizations(context: Context?): HashMap<Int, Int> {
        val typedValue = TypedValue()
        val theme = context?.theme
        val customizations = HashMap<Int, Int>()
        try {
            // Uses the bundled style unless the theme resolves iproov_customization, in which case
            // the resolved style is read instead.
            var defaultStyle = R.style.Iproov_Customization
            if (theme != null && theme.resolveAttribute(R.attr.iproov_customization, typedValue, true)) {
                defaultStyle = typedValue.data
            }

            val ids = intArrayOf(
                R.attr.iproov_helpBackground,
                R.attr.iproov_helpImage,
                R.attr.iproov_helpText,
                R.attr.iproov_backgroundColor,
                R.attr.iproov_lineColor,
                R.attr.iproov_headerTextColor,
                R.attr.iproov_headerBackgroundColor,
                R.attr.iproov_footerTextColor,
                R.attr.iproov_footerBackgroundColor,
                R.attr.iproov_livenessTintColor,
                R.attr.iproov_livenessScanningTintColor,
                R.attr.iproov_progressBarColor,
                R.attr.iproov_notReadyTintColor,
                R.attr.iproov_readyTintColor
            )
            // obtainStyledAttributes expects its attribute array in ascending order, and the
            // returned indexes follow that sorted order. That is why indexOf below searches the
            // sorted array.
            ids.sort()

            // A null context throws here. The catch logs it, and the method returns the map as
            // filled so far, which is empty.
            val a = context!!.theme.obtainStyledAttributes(defaultStyle, ids)
            for (id in ids) {
                val idIndex = ids.indexOf(id)
                // An attribute the style does not define reads as 0 and is still stored. The
                // fallback colour in buildConfig therefore does not apply to it.
                customizations[id] = if (a != null) a.getColor(idIndex, 0) else -1
            }
        } catch (ise: Exception) {
            Log.e(logTag, ise)
        }
        return customizations
    }

    override fun onRestoreInstanceState(savedInstaceState: Bundle) {
        super.onRestoreInstanceState(savedInstaceState)
        // Expects the Bundle to carry the key written by onSaveInstanceState.
        state = savedInstaceState.getSerializable("presenter_state") as IproovState
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("presenter_state", state)
    }
}
