/*
 * Fetches the signed-in user's own personal data and maps it into PersonalData, and requests
 * deletion of the account. The reactive fetch goes through AuthenticatedCallWrapper and hands its
 * result to UserAccountManager. The blocking fetch calls ProfileDataApi directly and bypasses both
 * the wrapper and the account manager.
 */
package account.personal

import account.PersonalData
import account.UserAccountManager
import account.display.data.dto.PersonalDataDto
import app.info.display.assertBackgroundThread
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@javax.inject.Singleton
class PersonalDataApiClient(
    private val profileDataApi: ProfileDataApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
    private val userAccountManager: UserAccountManager,
) {

    /**
     * doOnSuccess runs before subscribers get the value, so UserAccountManager is updated first; a
     * failed request skips this update.
     */
    fun fetchPersonalData(): Single<PersonalData> =
        authenticatedCallWrapper.wrapSingle(profileDataApi.fetchOwnPersonalData(), tag = "PersonalDataApi.personalData")
            .map { it.body.toPersonalData() }
            .doOnSuccess { userAccountManager.updatePersonalData(it) }

    fun fetchPersonalDataBlocking(): PersonalData {
        // This check comes first because blockingGet holds the calling thread until the request
        // succeeds or fails.
        assertBackgroundThread()
        return profileDataApi.fetchOwnPersonalData()
            .map { it.body.toPersonalData() }
            .blockingGet()
    }

    /**
     * The wrapper's smart retry is turned off for this call; it retries three times itself.
     */
    fun deleteAccount(reason: String): Completable = authenticatedCallWrapper.wrapSingle(
        profileDataApi.deleteOwnPersonalData(reason),
        withSmartRetry = false,
        tag = "PersonalDataApi.deleteAccount",
    )
        .retry(3)
        .ignoreElement()

    companion object Mapper {

        // Only the part of preferredLanguage before the first underscore is kept. For example,
        // "de_CH" becomes "de", and a value with no underscore stays unchanged.
        private fun PersonalDataDto.toPersonalData(): PersonalData {
            return PersonalData(
                username = username,
                firstName = firstName,
                lastName = lastName,
                addressStreet = addressStreet,
                addressZipCode = addressZipCode,
                addressCity = addressCity,
                mobilePhone = mobilePhone,
                email = email,
                language = preferredLanguage.split("_").get(0),
            )
        }
    }
}
