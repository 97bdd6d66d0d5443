/*
 * Dagger module that has the ApiCallLogger build the implementation of the log upload API.
 */
package app.logs

import app.config.ApiCallLogger
import dagger.Provides

class RemoteAppLogsModule {

    @Provides
    fun provideRemoteAppLogsApi(backend: ApiCallLogger): RemoteAppLogsApi = backend.createApi(RemoteAppLogsApi::class.java)
}
