/*
 * Sets or clears the user email given to AppsFlyer.
 */
package analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import dagger.Lazy
import javax.inject.Singleton

@Singleton
class AppsFlyerEmailWrapper(
        private val appsFlyer: Lazy<AppsFlyerLib>
) {
    private val appsFlyerProperties by lazy { AppsFlyerProperties.getInstance() }

    fun clearEmails() {
        appsFlyerProperties.remove("userEmails")
    }

    fun setUserEmail(email: String) {
        // The email is passed unhashed, and the SDK is told to hash it with SHA-256.
        appsFlyer.get()
                .setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email)
    }
}
