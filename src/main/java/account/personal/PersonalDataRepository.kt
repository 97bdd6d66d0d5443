/*
 * Streams the user's personal data according to authentication state, combining the copy in
 * PersonalDataStorage with network fetches. While the user is signed in, the current stored value
 * is read once. If cacheValid is set and a value is present, only that value is emitted. Otherwise
 * the stored value is emitted, followed by every fetch that refreshTrigger causes. Each successful
 * fetch is written to storage and sets cacheValid. invalidate clears the flag and asks for a
 * refetch.
 */
package account.personal

import account.PersonalData
import account.UserAccountManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.subjects.BehaviorSubject
import rx.extensions.filterNotEmpty as unwrapObservable
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class PersonalDataRepository(
    private val userAccountManager: UserAccountManager,
    private val profileDataApiClient: PersonalDataApiClient,
    private val accountRepository: PersonalDataStorage,
) {
    /**
     * This flag is only read when a signed-in inner stream starts, so changing it does not affect
     * streams that are already running.
     */
    private var cacheValid = false
    /**
     * Because the subject starts with a default item, each new subscriber fetches immediately.
     */
    private val refreshTrigger = BehaviorSubject.createDefault(Unit)

    /** Fetches and stores fresh [PersonalData] every time [refreshTrigger] emits. */
    private val personalDataSource: Observable<PersonalData> =
        Observable.defer { createPersonalDataStream() }

    private val optionalPersonalData: Single<Optional<PersonalData>> =
        Single.defer { createCachedAccountSource() }

    private fun createPersonalDataStream(): ObservableSource<PersonalData> {
        // switchMapSingle drops a fetch still in flight when a new trigger arrives. A failed fetch
        // ends the stream with that error.
        return refreshTrigger.switchMapSingle {
            profileDataApiClient.fetchPersonalData().doOnSuccess {
                accountRepository.put(it)
                cacheValid = true
            }
        }
    }

    private fun createCachedAccountSource(): SingleSource<Optional<PersonalData>> {
        // Only the current stored value is used. The Single fails if the storage stream completes
        // without emitting.
        return accountRepository.observableGet()
            .firstOrError()
    }

    fun getPersonalData(): Observable<PersonalData> {
        return observeOptionalPersonalData().unwrapObservable()
    }

    fun observeOptionalPersonalData(): Observable<Optional<PersonalData>> {
        // switchMap drops the previous inner stream whenever the auth state changes, so signing
        // out stops pending fetches.
        return userAccountManager.observeAuthState().switchMap { authState ->
            if (authState) {
                // A valid cached value is served as is; otherwise it is emitted first, followed by fetched data.
                optionalPersonalData.flatMapObservable { cachedAccount: Optional<PersonalData> ->
                    if (cacheValid && cachedAccount.value != null) {
                        Observable.just(cachedAccount)
                    } else {
                        // Example: with cacheValid false and a stored value A, the stream emits A
                        // and then the fetched value B. If B equals A, distinctUntilChanged
                        // suppresses it.
                        personalDataSource.map(PersonalData::toOptional)
                            .startWithItem(cachedAccount)
                    }
                }
                    .distinctUntilChanged()
            } else {
                Observable.just(Optional.empty())
            }
        }
    }

    /**
     * The flag is cleared before the trigger fires, so any subscription that starts afterwards
     * treats the cache as stale.
     */
    fun invalidate() {
        cacheValid = false
        refreshTrigger.onNext(Unit)
    }
}
