package communication.dependencies

import communication.api.authenticated.dto.AuthResponseDto
import io.reactivex.rxjava3.core.Observable

/**
 * Interactor for user account management.
 */
interface UserAccountInteractor {

    /**
     * Observe the authorization state of the user account.
     *
     * @return [Observable] that emits the authorization state.
     */
    fun observeAuthState(): Observable<Boolean>

    /**
     * Get the user account ID.
     *
     * @return The user account ID.
     */
    fun getAccountId(): String

    /**
     * Remove the user account.
     *
     * @param onAccountRemovedCallback The callback to be executed when the user account is removed.
     */
    fun removeAccount(onAccountRemovedCallback: () -> Unit = {})

    /**
     * Save authentication data from [AuthResponseDto].
     *
     * @param response The authentication response from which data will be saved.
     */
    fun saveAuthResponse(response: AuthResponseDto)
}
