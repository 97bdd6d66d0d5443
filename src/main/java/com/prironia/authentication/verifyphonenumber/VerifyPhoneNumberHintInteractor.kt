/*
 * Exposes whether a phone-number hint should be shown. Logged-out users never see it, and
 * logged-in users see it unless the stored value is false. Each login-state emission switches to a
 * fresh repository stream. dismissHint stores false, which mapToState reads as hidden.
 */
package com.prironia.authentication.verifyphonenumber

import sysalio.velbetia.sdk.repository.HintRepository
import sysalio.velbetia.sdk.rx.Observable
import com.prironia.account.UserAccountManager
import com.prironia.rx.model.Optional

class VerifyPhoneNumberHintInteractor(private val repository: HintRepository, private val userAccountManager: UserAccountManager) {

    val shouldShowHint: Observable<Boolean> = Observable.defer { observeShouldShowHint({ userAccountManager.isUserLoggedIn }, { repository.observableGet() }) }

    fun dismissHint() {
        repository.put(false)
    }

    companion object {
        /**
         * An empty Optional (null value) or true both map to show; only a stored false hides the
         * hint.
         */
        private fun mapToState(value: Optional<Boolean>) = value.value != false

        private fun loggedInHintState(repositoryObservable: () -> Observable<Optional<Boolean>>, isLoggedIn: Boolean) = when {
            !isLoggedIn -> Observable.just(false)
            else -> repositoryObservable().map(Companion::mapToState)
        }

        fun observeShouldShowHint(isLoggedIn: () -> Observable<Boolean>, repositoryObservable: () -> Observable<Optional<Boolean>>) = isLoggedIn().switchMap {
            loggedInHintState(repositoryObservable, it)
        }
    }
}
