/*
 * Starts the push registration stream each time the app comes to the foreground and stops it when
 * the app goes to the background. The subscription runs on the injected scheduler and is held in
 * the disposable container until the next background call.
 */
package push.registration.domain

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import lifecycle.AppLifecycleListener
import rx.observers.subscribeStrictly

/**
 * Runs the push registration while the app is in the foreground.
 */
@Singleton
class PushRegistrationObserver(
    private val registerPushInteractor: RegisterPushInteractor,
    private val scheduler: Scheduler,
) : AppLifecycleListener {

    private val disposables = CompositeDisposable()

    override fun onForeground() {
        disposables += registerPushInteractor.registrationAction
            .subscribeOn(scheduler)
            .subscribeStrictly()
    }

    override fun onBackground() {
        // clear disposes the running subscription but leaves the container usable, so a later
        // onForeground can add a new one.
        disposables.clear()
    }
}
