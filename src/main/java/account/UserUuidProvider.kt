/*
 * Gets the user UUID once: first from a cached User in storage, which is then removed; if there is
 * none, from the current JWT payload.
 */
package account

import storage.ReactiveStorage

class UserUuidProvider(private val authPayloadProvider: JwtAuthPayloadSource,
                       private val userStorage: ReactiveStorage) {
    private fun getCachedUserUuid() = userStorage.observeObject("USER", User::class.java)
        .firstOrError()
        .doOnSuccess{ userStorage.removeObjectAsync("USER")}
        .map(UserUuidExtractor)

    private fun fetchUuidFromAuth() = authPayloadProvider.authPayload.firstOrError().map(CustomerUuidExtractor)

    fun getUserUuid(): io.reactivex.rxjava3.core.Single<String> = getCachedUserUuid().flatMap { (uuid) ->
        when (uuid) {
            null -> fetchUuidFromAuth()
            else -> io.reactivex.rxjava3.core.Single.just(uuid)
        }
    }

    companion object
}
