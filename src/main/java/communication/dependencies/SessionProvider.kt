package communication.dependencies

import io.reactivex.rxjava3.core.Completable

/**
 * Provides session data.
 */
interface SessionProvider {

    /**
     * Observes the session.
     *
     * @return [Completable] operation.
     */
    fun observeSession(): Completable

    /**
     * Gets the session token string.
     */
    fun getSessionToken(): String?
}
