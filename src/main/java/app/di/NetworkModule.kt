/*
 * Builds the app's HTTP stack from the bottom up: a 20 MiB disk cache, OkHttp clients that share a
 * base setup but differ in their interceptors, Retrofit instances on top of a client, and an
 * ApiCallLogger that wraps Rx calls. A caller must supply a Cache before it can build a client, a
 * client before a Retrofit, and two Retrofits plus an AuthenticatedCallWrapper before it can build
 * the logger. Every client adds UserAgentInterceptor before its other application interceptors,
 * except the Google client, which has none. LoggingInterceptor is always a network interceptor, so
 * it sees each request after all application interceptors have run.
 */
package app.di

import android.content.Context
import app.scheduler.SchedulerHolder
import app.weblinks.Environment
import communication.client.components.converter.moshiConverter
import communication.client.components.interceptor.AuthTokenInterceptor
import communication.client.components.interceptor.CacheControlInterceptor
import communication.client.components.interceptor.GoogleServiceInterceptor
import communication.client.components.interceptor.KeycloakInterceptor
import communication.client.components.interceptor.LoggingInterceptor
import communication.client.components.interceptor.NoContentInterceptor
import communication.client.components.interceptor.OAuthConsumerInterceptor
import communication.client.components.interceptor.UserAgentInterceptor
import communication.net.AuthenticatedCallWrapper
import communication.net.withConnectivityTag
import communication.net.withConnectivityTagFlow
import communication.net.withConnectivityTagSharedFlow
import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class NetworkModule {

    // The logger's calls take any element type, the wrappers only non-null ones: the casts join them.
    @Suppress("UNCHECKED_CAST")
    @Singleton
    fun provideApiCallWrapper(
        auth: Retrofit,
        noAuth: Retrofit,
        smart401: AuthenticatedCallWrapper
    ): ApiCallLogger {
        return object : ApiCallLogger {
            /**
             * The Tag variants pass true as the second argument to smart401 and the OnError
             * variants pass false. The two sets of calls differ in nothing else.
             */
            override fun <T> logSingleTag(single: Single<T>, tag: String) = smart401.wrapSingle(single as Single<Any>, true, tag) as Single<T>
            override fun logCompletableTagged(completable: Completable, tag: String) =
                smart401.wrapCompletable(completable, true, tag)

            override fun <T> logSingleOnError(single: Single<T>, tag: String) =
                smart401.wrapSingle(single as Single<Any>, false, tag) as Single<T>

            /**
             * Hint variants skip smart401 and only attach a connectivity tag. A Maybe goes through
             * withConnectivityTagFlow.
             */
            override fun <T> logObservableHint(
                it: Maybe<T>,
                logHint: String
            ): Maybe<T> = (it as Maybe<Any>).withConnectivityTagFlow(logHint) as Maybe<T>

            override fun logCompletableOnError(completable: Completable, tag: String) =
                smart401.wrapCompletable(completable, false, tag)

            /**
             * A Single goes through withConnectivityTagSharedFlow, which is a different extension
             * from the one the Maybe path uses.
             */
            override fun <T> logSingleHint(it: Single<T>, logHint: String): Single<T> =
                (it as Single<Any>).withConnectivityTagSharedFlow(logHint) as Single<T>

            /**
             * Completable has no type parameter, so it needs no casts.
             */
            override fun logCompletableHint(it: Completable, logHint: String): Completable =
                it.withConnectivityTag(logHint)

            /**
             * createApi builds services on the auth Retrofit and createApiLogged builds them on
             * noAuth. Which configuration each one gets depends on the Retrofit the caller passed
             * in.
             */
            override fun <T> createApi(api: Class<T>): T = auth.create(api)
            override fun <T> createApiLogged(api: Class<T>): T = noAuth.create(api)
        }
    }

    @Singleton
    fun provideHttpCache(context: Context): Cache {
        // 20 * 1024 * 1024 = 20,971,520 bytes fits in an Int and is widened to Long for Cache.
        val cacheSize = 20 * 1024 * 1024
        return Cache(context.cacheDir, cacheSize.toLong())
    }

    /**
     * Uses the same directory and size as provideHttpCache.
     */
    @Singleton
    fun provideHttpCacheCopy(context: Context): Cache {
        val cacheSize = 20 * 1024 * 1024
        return Cache(context.cacheDir, cacheSize.toLong())
    }

    /**
     * Application interceptors run in the order they are added, so the user agent interceptor sees
     * the request before AuthTokenInterceptor does. Connect, read and write each time out after 30
     * s.
     */
    @Singleton
    fun provideAuthenticatedOkHttpClient(
        cache: Cache,
        authenticatedInterceptor: AuthTokenInterceptor,
        userAgentInterceptorOkhttp3: UserAgentInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(userAgentInterceptorOkhttp3)
            .addInterceptor(authenticatedInterceptor)
            .addNetworkInterceptor(LoggingInterceptor)
            .build()

    /**
     * No timeouts are set here, so OkHttp's defaults of 10 s each apply.
     */
    @Singleton
    fun provideKeycloakOkHttpClient(
        cache: Cache,
        keycloakInterceptor: KeycloakInterceptor,
        userAgentInterceptorOkhttp3: UserAgentInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(userAgentInterceptorOkhttp3)
            .addInterceptor(keycloakInterceptor)
            .addNetworkInterceptor(LoggingInterceptor)
            .build()

    /**
     * Has only the base setup: user agent, NoContentInterceptor and logging.
     */
    @Singleton
    fun provideOkHttpClient(
        cache: Cache,
        userAgentInterceptorOkhttp3: UserAgentInterceptor
    ): OkHttpClient =
        buildBaseOkHttpBuilder(cache, userAgentInterceptorOkhttp3).build()

    /**
     * The OAuth interceptor is appended after the base builder's interceptors, so it runs after
     * UserAgentInterceptor and NoContentInterceptor.
     */
    @Singleton
    fun provideOAuthOkHttpClient(
        cache: Cache,
        OAuthConsumerInterceptor: OAuthConsumerInterceptor,
        userAgentInterceptorOkhttp3: UserAgentInterceptor
    ): OkHttpClient =
        buildBaseOkHttpBuilder(cache, userAgentInterceptorOkhttp3)
            .addInterceptor(OAuthConsumerInterceptor)
            .build()

    /**
     * CacheControlInterceptor comes before LoggingInterceptor in the network chain. It therefore
     * handles requests first and sees responses only after logging has seen them.
     */
    @Singleton
    fun provideGoogleOkHttpClient(
        cache: Cache
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(GoogleServiceInterceptor())
            .addNetworkInterceptor(CacheControlInterceptor)
            .addNetworkInterceptor(LoggingInterceptor)
            .build()

    /**
     * All three Retrofit providers build the same thing from the given client and appApiUrl; only
     * the injected client can make them differ.
     */
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        currentEnvironment: Environment
    ): Retrofit {
        return buildRetrofit(okHttpClient, currentEnvironment.appApiUrl)
    }

    @Singleton
    fun provideRetrofitForEnvironment(
        okHttpClient: OkHttpClient,
        currentEnvironment: Environment
    ): Retrofit {
        return buildRetrofit(okHttpClient, currentEnvironment.appApiUrl)
    }

    @Singleton
    fun provideRetrofitWithEnvironment(
        okHttpClient: OkHttpClient,
        currentEnvironment: Environment
    ): Retrofit {
        return buildRetrofit(okHttpClient, currentEnvironment.appApiUrl)
    }

    companion object NetworkModuleHelpers {
        private fun buildBaseOkHttpBuilder(
            cache: Cache,
            userAgentInterceptorOkhttp3: UserAgentInterceptor
        ): OkHttpClient.Builder {
            // Shared by provideOkHttpClient and provideOAuthOkHttpClient. It returns an unbuilt
            // builder so that callers can append interceptors.
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(userAgentInterceptorOkhttp3)
                .addInterceptor(NoContentInterceptor)
                .addNetworkInterceptor(LoggingInterceptor)
        }

        private fun buildRetrofit(
            okHttpClient: OkHttpClient,
            shareNowAppApi: String?
        ): Retrofit {
            // Retrofit.Builder rejects a null base URL, and it rejects a URL with path segments
            // that doesn't end in "/". Either problem surfaces here at build time.
            return Retrofit.Builder()
                .addCallAdapterFactory(SchedulerHolder.scheduler)
                .addConverterFactory(moshiConverter)
                .baseUrl(shareNowAppApi)
                .client(okHttpClient)
                .build()
        }
    }
}
