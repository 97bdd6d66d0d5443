package analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import javax.inject.Singleton as Provides

/**
 * Hands out the shared AppsFlyer singleton instance.
 */
class AppsFlyerLibProvider {
    @Provides
    fun getLib(): AppsFlyerLib = AppsFlyerLib.getInstance()
}
