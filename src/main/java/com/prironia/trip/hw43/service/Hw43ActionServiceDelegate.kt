/*
 * Executes the desired HW43 action under a partial wake lock and reports the outcome to the
 * dispatch interactor. issueActions acquires the lock and subscribes a chain. The chain reads the
 * desired action from Hw43ActionsDispatchInteractor, runs it through Hw43ActionsInteractor and
 * then calls the caller's callback. release must follow to drop the lock and dispose of the chain,
 * since the wake lock and subscription are the state the two calls share.
 */
package com.prironia.trip.hw43.service

import android.content.Context
import android.os.PowerManager
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.e
import sysalio.velbetia.sdk.j40.b
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeStrict
import com.prironia.trip.hw43.ActionsType
import com.prironia.trip.hw43.Hw43ActionsDispatchInteractor
import com.prironia.trip.hw43.Hw43ActionsInteractor
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit

class Hw43ActionServiceDelegate(
    context: Context,
    private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
    private val hw43ActionsInteractor: Hw43ActionsInteractor
) {

    private val wakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "Motorly:Hw43ActionServiceDelegate"
        )

    private var subscription: b? = null

    /**
     * An empty optional means no action is pending. It does not fail; it returns a.k() without
     * calling the interactor.
     */
    private fun resolveAction(optional: Optional<ActionsType>): e {
        val (action) = optional
        return if (action != null) {
            hw43ActionsInteractor.executeAction(action)
        } else {
            sysalio.velbetia.sdk.gd.a.o(
                LogScope.HW43_SERVICE,
                "Service was started, but action was already gone - huh?"
            )
            a.k()
        }
    }

    private fun onActionError(throwable: Throwable) {
        sysalio.velbetia.sdk.gd.a.g(
            LogScope.HW43_SERVICE,
            "Error while issuing commands, reporting back to dispatch interactor"
        )
        hw43ActionsDispatchInteractor.reportFailure(throwable)
    }

    private fun onActionSuccess() {
        sysalio.velbetia.sdk.gd.a.g(
            LogScope.HW43_SERVICE,
            "Successfully issued actions, reporting back to dispatch interactor"
        )
        // Success is reported through the same method with a null throwable.
        hw43ActionsDispatchInteractor.reportFailure(null)
    }

    fun issueActions(onActionFinished: () -> Unit) {
        // The 30 000 ms timeout lets the lock expire on its own if release is never called.
        wakeLock.acquire(TIMEOUT_MILLIS)
        subscription = hw43ActionsDispatchInteractor
            .observeDesiredAction()
            .g0()
            .w { resolveAction(it) }
            .s { onActionError(it) }
            .r { onActionSuccess() }
            .D()
            .q { onActionFinished() }
            .subscribeStrict(onComplete = {})
    }

    fun release() {
        // A timed lock may already have expired, and releasing an unheld wake lock throws, hence
        // the isHeld check; nulling the subscription makes repeated release harmless.
        if (wakeLock.isHeld) wakeLock.release()
        subscription?.dispose()
        subscription = null
    }

    private companion object {
        private val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L)
    }
}
