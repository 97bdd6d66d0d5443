/*
 * Runs push registration while the app is in the foreground. Each onForeground subscribes to the
 * interactor's registrationAction and adds that subscription to disposables, and onBackground
 * calls e() on that holder.
 */
package com.prironia.push.registration.domain

import sysalio.velbetia.sdk.foreground.ForegroundExecutor
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.y40.a
import com.prironia.rx.observers.subscribeCompletableStrictly

class RegisterPushForegroundExecutor(
    private val registerPushInteractor: RegisterPushInteractor
) : ForegroundExecutor {

    private val disposables = a()

    override fun onForeground() {
        disposables.a(registerPushInteractor.registrationAction
            .subscribeCompletableStrictly { })
    }

    override fun onBackground() {
        disposables.e()
    }
}
