/*
 * Supplies the shared AppsFlyer SDK instance from its static accessor.
 */
package analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import javax.inject.Singleton

class AppsFlyerLibProvider {
    @Singleton
    fun getLib(): AppsFlyerLib = AppsFlyerLib.getInstance()
}
