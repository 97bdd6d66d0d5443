/*
 * Supplies the account user, preferring the copy saved in reactive storage under one key and
 * otherwise fetching it through the authenticated API, keeping only its uuid and saving it for
 * later calls.
 */
package com.prironia.account

import androidx.annotation.Keep
import com.prironia.communication.api.authenticated.AuthenticatedApiClient
import com.prironia.communication.api.authenticated.dto.account.User as ApiUser
import com.prironia.storage.ReactiveStorage
import rx.Observable
import rx.functions.Func1

class UserProvider(
    private val authenticatedApiClient: AuthenticatedApiClient,
    private val userStorage: ReactiveStorage
) {

    companion object {
        private const val USER_KEY = "USER"
    }

    private object UserMapper : Func1<ApiUser, User> {

        override fun call(user: ApiUser): User {
            return User(user.uuid)
        }

    }

    @Keep
    data class User(
        val uuid: String
    )

    // Uses the stored user if it has a uuid, otherwise fetches it from the server.
    fun getUser(): Observable<User> {
        /**
         * A null stored value and a stored value with a null uuid both lead to a server request,
         * and switchMap drops an earlier inner request if storage emits again.
         */
        return storedUser().switchMap { user -> if (user?.uuid == null) requestServerUser() else Observable.just(user) }
    }

    private fun requestServerUser(): Observable<User> {
        return authenticatedApiClient.getUserAccount()
            .map(UserMapper)
            .doOnSuccess(::storeUser)
            .toObservable()
    }

    private fun storedUser(): Observable<User?> {
        return userStorage.load(USER_KEY, User::class.java)
    }

    private fun storeUser(user: User) {
        // Subscribed here so the save starts as a side effect, and the emitted user does not wait
        // for it.
        userStorage.save(USER_KEY, user, User::class.java).subscribe()
    }

}
