/*
 * Builds two API objects. One is an EventUploadApi on a derived OkHttp client with an extra
 * interceptor, pointed at the environment's base URL. The other is a BackendApi created by
 * ApiCallLogger.
 */
package analytics.bat

import api.BackendApi
import communication.client.components.converter.moshiConverter
import communication.client.components.interceptor.BatmanInterceptor as ApiKeyInterceptor
import app.weblinks.Environment
import javax.inject.Singleton
import app.config.ApiCallLogger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.scheduler.SchedulerHolder

class BatModule {


    @Singleton
    fun createBatApi(okHttp3Client: OkHttpClient, currentEnvironment: Environment): EventUploadApi {
        // newBuilder derives a new client from the injected one, so the interceptor applies only
        // to requests made through this EventUploadApi and the shared client is left unchanged.
        val client = okHttp3Client.newBuilder()
            .addInterceptor(ApiKeyInterceptor(currentEnvironment))
            .build()

        return Retrofit.Builder()
            .addCallAdapterFactory(SchedulerHolder.scheduler)
            .addConverterFactory(moshiConverter)
            .client(client)
            .baseUrl(currentEnvironment.apiBaseUrl)
            .build()
            .create(EventUploadApi::class.java)
    }

    @Singleton
    fun createBackendApi(backend: ApiCallLogger): BackendApi = backend.createApi(BackendApi::class.java)
}
