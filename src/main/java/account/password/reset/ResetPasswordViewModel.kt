/*
 * Turns submitted email or phone strings into reset-request states: each non-empty value that
 * passes PasswordValidator starts a request, which emits Loading first, then Succeeded when the
 * request completes or Failed on error.
 */
package account.password.reset

import account.password.api.ResetPasswordApiClient
import account.password.ui.PasswordValidator
import account.password.ui.ResetPasswordState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ResetPasswordViewModel(
    private val apiClient: ResetPasswordApiClient
) {
    private val emailOrPhoneRelay = PublishRelay.create<String>()

    val state: Observable<ResetPasswordState> = emailOrPhoneRelay
        .filter { !it.isNullOrEmpty() }
        .filter { PasswordValidator.isValid(it) }
        .switchMap {
            apiClient.requestReset(it)
                .andThen(Observable.just<ResetPasswordState>(ResetPasswordState.Succeeded))
                .onErrorReturn { ResetPasswordState.Failed }
                .startWithItem(ResetPasswordState.Loading)
        }

    fun submitEmailOrPhone(emailOrPhone: String?) {
        if (emailOrPhone != null) {
            emailOrPhoneRelay.accept(emailOrPhone)
        }
    }
}
