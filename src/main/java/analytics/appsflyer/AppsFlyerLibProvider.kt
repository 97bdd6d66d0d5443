package analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import p8.Provides

/**
 * Hands out the shared AppsFlyer singleton instance.
 */
class AppsFlyerLibProvider {
    @Provides
    fun getLib(): AppsFlyerLib = AppsFlyerLib.getInstance()
}
