/*
 * Creates the static-files API from the injected Retrofit instance.
 */
package app.staticfiles

import javax.inject.Singleton
import retrofit2.Retrofit

class StaticFilesApiModule {

    @Singleton
    fun provideStaticFilesApi(retrofit: Retrofit): StaticFilesApi =
        retrofit.create(StaticFilesApi::class.java)
}
