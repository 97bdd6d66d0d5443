/*
 * Dagger-style factory for StaticFilesApi: get fetches Retrofit from its Provider on every call
 * and passes it to the module through provide.
 */
package app.staticfiles

import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class StaticFilesApiProvider(
    private val module: StaticFilesApiModule,
    private val retrofit: Provider<Retrofit>
) : dagger.internal.Factory<StaticFilesApi> {

    override fun get(): StaticFilesApi = provide(module, retrofit.get())

    companion object Factory {

        @JvmStatic
        fun create(module: StaticFilesApiModule, retrofit: Provider<Retrofit>): StaticFilesApiProvider =
            StaticFilesApiProvider(module, retrofit)

        // If the module returns null, Preconditions throws a NullPointerException with this
        // message instead of returning it.
        fun provide(module: StaticFilesApiModule, retrofit: Retrofit): StaticFilesApi =
            Preconditions.checkNotNull(
                module.provideStaticFilesApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
