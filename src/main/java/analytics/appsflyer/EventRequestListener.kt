/*
 * Forwards AppsFlyer request results to a single callback that runs on both success and error;
 * errors are also logged with their code and message.
 */
package analytics.appsflyer

import androidUtils.LogScope
import com.appsflyer.attribution.AppsFlyerRequestListener
import app.logging3.Logger2

class EventRequestListener(
    private val onEventHandled: () -> Unit
) : AppsFlyerRequestListener {

    override fun onSuccess() {
        onEventHandled()
    }

    override fun onError(code: Int, message: String) {
        onEventHandled()
        Logger2.error(
            LogScope.LOG,
            "AppsFlyer send event error: $message, code: $code"
        )
    }
}
