/*
 * Provides ProfileDataApi through ProfileDataApiModule. create only stores the module and the
 * provider. Each call to get resolves the ApiCallLogger and delegates to provideProfileDataApi.
 */
package account.personal

import app.config.ApiCallLogger
import dagger.internal.Preconditions
import javax.inject.Provider

class ProfileDataApiProvider(
    private val module: ProfileDataApiModule,
    private val backend: Provider<ApiCallLogger>,
) : dagger.internal.Factory<ProfileDataApi> {

    override fun get(): ProfileDataApi = provideProfileDataApi(module, backend.get())

    companion object Factory {

        @JvmStatic
        fun create(module: ProfileDataApiModule, backend: Provider<ApiCallLogger>): ProfileDataApiProvider =
            ProfileDataApiProvider(module, backend)

        // This throws a NullPointerException with the given message if the module returns null.
        fun provideProfileDataApi(module: ProfileDataApiModule, backend: ApiCallLogger): ProfileDataApi =
            Preconditions.checkNotNull(module.provideProfileDataApi(backend), "Cannot return null from a non-@Nullable @Provides method")
    }
}
