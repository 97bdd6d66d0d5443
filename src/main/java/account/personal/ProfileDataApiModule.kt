/*
 * Creates the ProfileDataApi implementation by calling createApi on ApiCallLogger.
 */
package account.personal

import app.config.ApiCallLogger

class ProfileDataApiModule {

    @javax.inject.Singleton
    fun provideProfileDataApi(backend: ApiCallLogger): ProfileDataApi = backend.createApi(ProfileDataApi::class.java)
}
