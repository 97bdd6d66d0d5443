/*
 * Builds one User-Agent string when constructed, from the app version, SDK level and device maker
 * and model. addUserAgent then sets that string on each request passed in.
 */
package communication.client.components.interceptor

import android.os.Build
import android_base.AppIdentifiers
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class UserAgent(appIdentifiers: AppIdentifiers) {

    private val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * For version 2.1 on SDK 30 this gives mobilityApp;Android;2.1;30;followed by the maker and
     * model.
     */
    private val userAgent = "mobilityApp;Android;${appIdentifiers.VERSION_NAME};" +
            "${Build.VERSION.SDK_INT};$deviceModel"

    /**
     * header() replaces any User-Agent the request already had.
     */
    fun addUserAgent(chain: Interceptor.Chain): Response {
        return chain.proceed(
                chain.request().newBuilder().header("User-Agent", userAgent).build()
        )
    }
}
