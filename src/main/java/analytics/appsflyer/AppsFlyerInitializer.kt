package analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerLib
import app.overlay2.Labeled
import dagger.Lazy
import keys.resolveKey
import javax.inject.Singleton

@Singleton
class AppsFlyerInitializer(
    private val context: Context,
    private val appsFlyer: Lazy<AppsFlyerLib>,
    private val apiKeys: Labeled,
) {
    companion object {
        /**
         * Shared across instances and set only by initialize; it never goes back to false after
         * stop.
         */
        var isInitialized: Boolean = false
            private set
    }

    /**
     * Used to decide what data can be collected.
     * Only GDPR consent is used.
     * @see [AppsFlyerConsent]
     */
    private fun buildConsent(
        isGranted: Boolean
    ): AppsFlyerConsent {
        // The same flag is used for both GDPR consent arguments.
        return AppsFlyerConsent.forGDPRUser(isGranted, isGranted)
    }


    private fun initialize() {
        with(appsFlyer.get()) {
            // Consent is set before start so the first session already carries granted consent.
            init(resolveKey(apiKeys.label()), null, context)
            setAppId("com.example.app")
            setConsentData(buildConsent(true))
            start(context)
        }
        isInitialized = true
    }

    /**
     *  Applies granted consent data and restarts the SDK
     *  @see [AppsFlyerConsent]
     */
    private fun restart() {
        with(appsFlyer.get()) {
            setConsentData(buildConsent(true))
            // Stops without the flag that stop uses, then starts again with the new consent.
            stop(false, context)
            start(context)
        }
    }

    /**
     *  Applies denied consent data and stops the SDK
     *  @see [AppsFlyerConsent]
     */
    private fun stop() {
        with(appsFlyer.get()) {
            setConsentData(buildConsent(isGranted = false))
            // Consent is set to denied before stopping so the change is recorded first.
            stop(true, context)
        }
    }

    /**
     * When the SDK was never initialized, disabling does nothing and enabling initializes it;
     * later calls restart or stop it.
     */
    fun setEnabled(isEnabled: Boolean) {
        if (isInitialized) {
            if (isEnabled) {
                restart()
            } else {
                stop()
            }
        } else if (!isInitialized && isEnabled) {
            initialize()
        }
    }
}
