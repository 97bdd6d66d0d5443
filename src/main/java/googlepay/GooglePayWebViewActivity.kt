/*
 * Connects Google Pay to the page in a web view: the page calls the bridge with JSON payloads, the
 * activity forwards them to the wallet API, and it replies by running the page's
 * `app.googlePayAvailable` or `app.googlePayResult` functions. For an availability check,
 * `requestGooglePayAvailability` runs `applyEnvironment`, then `runIsReadyToPay`, and its
 * completion goes through `handleAvailabilityResult` to `reportAvailable`. For a payment,
 * `initGooglePay` runs `applyEnvironment`, then `runLoadPaymentData`, and its completion goes to
 * `handlePaymentTask`, which hands the task to `paymentLauncher`. That launcher's callback maps
 * the status code and reports the outcome. `paymentsClient` is shared by both paths and must be
 * set by `applyEnvironment` before either wallet call; failures at any step are caught and
 * reported back rather than thrown.
 */
package googlepay

import android.webkit.JavascriptInterface
import androidUtils.LogScope
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts
import data.GooglePayCheckAvailabilityData
import data.GooglePayEnvironment
import data.GooglePayInitPaymentData
import data.GooglePayResultStatus
import app.logging3.Logger2 as Logger
import webview.AccountStatefulWebViewActivity

abstract class GooglePayWebViewActivity(
    shouldEnablePaypalBridge: Boolean = false,
) : AccountStatefulWebViewActivity(shouldEnablePaypalBridge) {

    private lateinit var paymentsClient: PaymentsClient
    /**
     * Registered while the activity is being constructed, because AndroidX only accepts
     * `registerForActivityResult` calls before the activity reaches STARTED.
     */
    private val paymentLauncher = createResultLauncher()

    private val jsBridge: GooglePayBridge = GooglePayBridge()

    /**
     * `request` is the raw request JSON taken from the page's payload; parsing it throws on
     * malformed input, and the bridge's catch handles that.
     */
    private fun runIsReadyToPay(request: String) {
        val isReadyToPayJson = IsReadyToPayRequest.fromJson(request)
        val task = paymentsClient.isReadyToPay(isReadyToPayJson)
        task.addOnCompleteListener(isReadyToPayCallback)
    }

    private val isReadyToPayCallback = OnCompleteListener<Boolean> { task ->
        handleAvailabilityResult(task)
    }

    private fun runLoadPaymentData(request: String) {
        val paymentDataRequestJson = PaymentDataRequest.fromJson(request)
        val task = paymentsClient.loadPaymentData(paymentDataRequestJson)
        task.addOnCompleteListener(paymentDataCallback)
    }

    private val paymentDataCallback = OnCompleteListener<PaymentData> { task ->
        handlePaymentTask(task)
    }

    /**
     * The contract takes the `Task` given to `launch`, shows the payment sheet if the task needs
     * it, and delivers the outcome as an `ApiTaskResult` to the lambda below.
     */
    private fun createResultLauncher(): ActivityResultLauncher<Task<PaymentData>> {

        return registerForActivityResult(
            TaskResultContracts.GetPaymentDataResult()
        ) { result: ApiTaskResult<PaymentData> ->
            val status = mapResultCode(result.status.statusCode)

            // `statusCode` and `statusMessage` come from the same status that picked the mapped
            // value, so the page gets both the coarse status and the raw code.
            reportPaymentResult(
                status = status,
                paymentData = result.result?.toJson(),
                statusCode = result.status.statusCode.toString(),
                statusMessage = result.status.statusMessage
            )
        }
    }

    /**
     * For example, a code of 8 matches neither branch and becomes FAILED.
     */
    private fun mapResultCode(resultCode: Int): GooglePayResultStatus {

        // Google API status codes: 0 = success, 16 = canceled
        return when (resultCode) {
            0 -> GooglePayResultStatus.SUCCESS
            16 -> GooglePayResultStatus.CANCELED
            else -> GooglePayResultStatus.FAILED
        }
    }

    private fun applyEnvironment(environment: GooglePayEnvironment) {
        // Only the first call builds the client, so the environment sent with later payloads is
        // ignored for the rest of the activity's life.
        if (!::paymentsClient.isInitialized) {
            Logger.info(LogScope.GOOGLE_PAY, "Init Google Pay payment client..")

            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(environment.mapToGooglePayEnv())
                .build()

            paymentsClient = Wallet.getPaymentsClient(this, walletOptions)
        }
    }

    private fun handleAvailabilityResult(task: Task<Boolean>) {
        try {
            // `getResult` throws `ApiException` when the task failed, and `!!` turns a null result
            // into an exception; the catch below reports both cases as unavailable.
            val result = task.getResult(ApiException::class.java)!!
            reportAvailable(result)
        } catch (e: Throwable) {
            Logger.error(LogScope.GOOGLE_PAY, "Error determining Google Pay availability", e)
            reportAvailable(false)
        }
    }

    private fun handlePaymentTask(task: Task<PaymentData>) {
        try {
            // The payment outcome arrives later in the launcher callback set up in
            // `createResultLauncher`, not here.
            paymentLauncher.launch(task)
        } catch (e: Throwable) {
            Logger.error(LogScope.GOOGLE_PAY, "Error on result Google Pay", e)
            reportPaymentResult(
                status = GooglePayResultStatus.FAILED,
                statusMessage = e.localizedMessage
            )
        }
    }

    private fun reportAvailable(isAvailable: Boolean) {
        Logger.info(LogScope.GOOGLE_PAY, "Google Pay is available: $isAvailable")
        runJavascript("app.googlePayAvailable($isAvailable)")
    }

    private fun reportPaymentResult(
        status: GooglePayResultStatus,
        paymentData: String? = null,
        statusCode: String? = null,
        statusMessage: String? = null
    ) {
        Logger.info(
            LogScope.GOOGLE_PAY,
            "Status: ${status.name}; Status code: $statusCode; Status message: $statusMessage"
        )

        // Every argument is wrapped in single quotes, so `paymentData` and `statusMessage` go
        // through `escapeForJs`. For example, a message of `it's` becomes `it\'s`. A null value is
        // interpolated as the text `null`.
        runJavascript("app.googlePayResult('${status.name}', '${escapeForJs(paymentData)}', '${statusCode}', '${escapeForJs(statusMessage)}')")
    }

    // Keeps a value intact inside a single-quoted JavaScript string literal
    private fun escapeForJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    /**
     * Declared `inner` so the bridge methods can reach the activity's private client, launcher and
     * reporting methods.
     */
    open inner class GooglePayBridge : JsBridge() {

        /**
         * Launches the Google Pay sheet to retrieve Payment Data for the given environment.
         * @param jsonPayload JSON payload with the environment and the payment data request.
         * */
        @JavascriptInterface
        fun initGooglePay(jsonPayload: String) {
            Logger.info(
                LogScope.GOOGLE_PAY,
                "Starting Google Pay flow to retrieve Payment Data.."
            )

            val googlePayArgsAdapter =
                moshi.value.adapter(GooglePayInitPaymentData::class.java)

            try {
                // `requireNotNull` throws `IllegalArgumentException` when the JSON parses to null
                // or has no environment, and the catch below turns that into a FAILED result.
                val initPaymentData = requireNotNull(googlePayArgsAdapter.fromJson(jsonPayload))
                val environment = requireNotNull(initPaymentData.environment)

                applyEnvironment(environment)
                runLoadPaymentData(initPaymentData.paymentDataRequest)
            } catch (e: Throwable) {
                Logger.error(LogScope.GOOGLE_PAY, "Error on init Google Pay", e)
                reportPaymentResult(
                    status = GooglePayResultStatus.FAILED,
                    statusMessage = e.localizedMessage
                )
            }
        }

        /**
         * Send the Google Pay isReadyToPayRequest API request object to client.isReadyToPay() for the specific environment to check availability.
         * @param jsonPayload JSON payload with the environment and the isReadyToPayRequest.
         * */
        @JavascriptInterface
        fun requestGooglePayAvailability(jsonPayload: String) {
            Logger.info(LogScope.GOOGLE_PAY, "Requesting Google Pay Availability..")
            val initPaymentDataAdapter =
                moshi.value.adapter(GooglePayCheckAvailabilityData::class.java)

            try {
                // A null parse result or a missing environment throws here and is reported below
                // as unavailable.
                val availabilityData = requireNotNull(initPaymentDataAdapter.fromJson(jsonPayload))
                val environment = requireNotNull(availabilityData.environment)

                applyEnvironment(environment)
                runIsReadyToPay(availabilityData.isReadyToPayRequest)
            } catch (e: Throwable) {
                Logger.error(LogScope.GOOGLE_PAY, "Error on request Google Pay availability", e)
                reportAvailable(isAvailable = false)
            }
        }
    }

    /**
     * Returns the single instance created at construction, so every call hands out the same
     * bridge.
     */
    override fun createJsBridge(): GooglePayBridge = jsBridge
}
