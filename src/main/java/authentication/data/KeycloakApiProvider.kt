package authentication.data

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.weblinks.Environment
import communication.api.authenticated.ApiConfig
import communication.client.components.converter.moshiConverter
import okhttp3.OkHttpClient
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Keycloak API provider.
 * Provides [ApiConfig] for requesting authentication data from Keycloak.
 */
class KeycloakApiProvider(externalKeycloakApi: ApiConfig? = null) {

    // To be used in case when external Api is in use
    private val api = externalKeycloakApi

    /**
     * When an ApiConfig was passed in, the client, environment and converter arguments are not
     * used.
     */
    @Singleton
    fun createApi(
        okHttpClient: OkHttpClient,
        currentEnvironment: Environment
    ): ApiConfig {
        // Use external api when available
        return api ?: Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(moshiConverter)
            .client(okHttpClient)
            .baseUrl(currentEnvironment.apiBaseUrl)
            .build()
            .create(ApiConfig::class.java)
    }
}
