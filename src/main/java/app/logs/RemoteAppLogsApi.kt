/*
 * Declares a Retrofit endpoint that uploads app logs as one multipart part and completes without a
 * response body.
 */
package app.logs

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RemoteAppLogsApi {
    @Multipart
    @POST("rental/apptools/v1/external/app-logs")
    fun postAppLogs(@Part appLogs: MultipartBody.Part): Completable
}
