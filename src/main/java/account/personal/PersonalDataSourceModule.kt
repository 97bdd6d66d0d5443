/*
 * Wraps PersonalDataApiClient as a PersonalDataProvider, so every read of personalData makes a
 * blocking fetch off the main thread.
 */
package account.personal

import account.PersonalData
import app.config.PersonalDataProvider

class PersonalDataSourceModule {

    fun providePersonalDataSource(apiClient: PersonalDataApiClient): PersonalDataProvider =
        object : PersonalDataProvider {
            override val personalData: PersonalData
                get() = apiClient.fetchPersonalDataBlocking()
        }
}
