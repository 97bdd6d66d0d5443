package analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import dagger.Lazy
import javax.inject.Singleton
import security.DigestHasher

@Singleton
class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: Lazy<AppsFlyerLib>,
    private val hashFunction: DigestHasher,
) {

    /**
     * @param userId hashed with [DigestHasher] before it is sent
     */
    fun setCustomerUserId2(userId: String?) {
        // A null id is passed through as null, which clears the customer user id instead of
        // hashing it.
        val sha256UserId = userId?.let {
            hashFunction.sha256(it)
        }
        appsFlyer.get().setCustomerUserId(sha256UserId)
    }

    /**
     * Sends event data to AppsFlyer.
     * @param eventName name of the event
     * @param eventParams event parameters
     * @param onEventHandled callback which is called when the event was successfully sent, or an error occurred
     */
    fun track(eventName: String, eventParams: Map<String, Any>? = null, onEventHandled: () -> Unit = { }) {
        // Events are dropped, and onEventHandled is never called, before initialization or while
        // the SDK is stopped.
        if (AppsFlyerInitializer.isInitialized && !appsFlyer.get().isStopped) {
            appsFlyer.get().logEvent(
                context,
                eventName,
                eventParams,
                EventRequestListener(onEventHandled)
            )
        }
    }
}
