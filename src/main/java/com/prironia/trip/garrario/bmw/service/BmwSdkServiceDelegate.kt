/*
 * Drives the BMW SDK command queue for the service: it subscribes to ready queue items, runs each
 * config through BmwSdkConfigExecutor and reports every result to the config's callback, and in
 * the background to the error repository or a notification. While a GarraRio or in-start-flow
 * rental config runs, the delegate registers itself as a flow part with
 * UserInGarraRioFlowProvider, and it unregisters when that state drops or the queue finishes. The
 * service calls startComponents and startObservingQueue on creation. On destruction it calls
 * cleanupIfRunning before stopComponents, because stopComponents nulls the subscription that
 * cleanupIfRunning inspects.
 */
package com.prironia.trip.garrario.bmw.service

import android.content.Context
import android.os.Handler
import android.os.PowerManager
import sysalio.velbetia.sdk.flow.FlowPart
import sysalio.velbetia.sdk.flow.FlowPartState
import sysalio.velbetia.sdk.foreground.ForegroundStateProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.result.ExecutionStatus
import sysalio.velbetia.sdk.garrario.ConfigResult
import sysalio.velbetia.sdk.garrario.ConfigWithCallback
import sysalio.velbetia.sdk.garrario.SdkConfig
import sysalio.velbetia.sdk.garrario.GarraRioBackgroundErrorRepository
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit

class BmwSdkServiceDelegate(
    context: Context,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val cowApplicationLifecyclePresenter: CowApplicationLifecyclePresenter,
    private val bmwSdkConfigExecutor: BmwSdkConfigExecutor,
    private val notificationUtil: NotificationUtil,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val foregroundStateProvider: ForegroundStateProvider,
    private val garraRioBackgroundErrorRepository: GarraRioBackgroundErrorRepository,
    private val mainHandler: Handler,
    private val mainThreadScheduler: u
) : FlowPart {
    private var started = false
    private var foregroundState = false
    private var queueDisposable: b? = null
    /**
     * Partial wake lock created once per delegate; startComponents acquires it with a timeout and
     * stopComponents releases it.
     */
    private val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).let {
        it.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SampleApp:BmwSdkServiceDelegate")
    }

    /**
     * Adds this delegate as a part of the GarraRio flow provider when true and removes it when
     * false; it is reached only through a main-thread post from setForegroundState.
     */
    private fun updateRentalFlowObserver(isForeground: Boolean) {
        if (isForeground) {
            userInGarraRioFlowProvider.addPart(this)
        } else {
            userInGarraRioFlowProvider.removePart(this)
        }
    }

    /**
     * Runs one queued config: the executor result first updates the flow state through
     * setStartedForConfig, then the config's callback is notified, and handleConfigResult is
     * chained after mainThreadScheduler.
     */
    private fun executeConfig(configWithCallback: ConfigWithCallback): n<ConfigResult> {
        return bmwSdkConfigExecutor
            .execute(configWithCallback.config)
            .W { setStartedForConfig(configWithCallback, it) }
            .V { notifyConfigCallback(configWithCallback, it) }
            .M0(mainThreadScheduler)
            .V { handleConfigResult(it) }
    }

    /**
     * Only a failure while the app is not in the foreground shows a notification with the result's
     * error title and message; Cancelled and Success are ignored here.
     */
    private fun handleConfigResult(result: ConfigResult) {
        when (result.status) {
            ExecutionStatus.Cancelled -> Unit
            is ExecutionStatus.Failure -> {
                if (!foregroundStateProvider.isInForeground()) {
                    notificationUtil.showBmwSdkErrorNotification(result.errorTitle, result.errorMessage)
                }
            }
            ExecutionStatus.Success -> Unit
        }
    }

    private fun setStartedForConfig(configWithCallback: ConfigWithCallback, disposable: b) {
        // Only GarraRio and Rental.InStartFlow configs count as being inside the start-rental
        // flow.
        setForegroundState(configWithCallback.config is SdkConfig.GarraRio || configWithCallback.config is SdkConfig.Rental.InStartFlow)
    }

    private fun notifyConfigCallback(configWithCallback: ConfigWithCallback, result: ConfigResult) {
        configWithCallback.callback.invoke(result.status)
        // Background failures of a GarraRio config are also stored so they can be shown later.
        if (result.status is ExecutionStatus.Failure && !foregroundStateProvider.isInForeground() && configWithCallback.config is SdkConfig.GarraRio) {
            garraRioBackgroundErrorRepository.reportError((result.status as ExecutionStatus.Failure).error)
        }
    }

    /**
     * Example: stored false, call with true posts addPart on mainHandler; a second call with true
     * posts nothing. The field is written at once, while the flow provider update runs later on
     * the main thread.
     */
    private fun setForegroundState(isForeground: Boolean) {
        if (foregroundState != isForeground) {
            mainHandler.post {
                // Only notify here, when the state was really changed
                updateRentalFlowObserver(isForeground)
            }
        }
        foregroundState = isForeground
    }

    override fun isActive(): Boolean = started

    override fun observeState(): FlowPartState {
        val actionsObservable = n.B0(false)
        return FlowPartState.FromObservable(actionsObservable)
    }

    fun cleanupIfRunning(): Boolean {
        // True only when a subscription exists and is not disposed: null gives false, disposed
        // gives false, and a live one gives true and clears the queue.
        val shouldCleanup = queueDisposable?.isDisposed?.not() ?: false

        if (shouldCleanup) {
            Logger.warn(LogScope.BMW_SDK_SERVICE, "Service is stopped unexpectedly, cleaning up")
            bmwSdkCommandsQueue.clear()
        }

        return shouldCleanup
    }

    fun stopComponents() {
        cowApplicationLifecyclePresenter.onCowComponentStopped()
        queueDisposable?.dispose()
        queueDisposable = null
        // Release only when held, since the lock may already have lapsed after
        // WAKE_LOCK_TIMEOUT_MS and releasing an unheld wake lock throws.
        wakeLock.takeIf { it.isHeld }?.release()
    }

    fun startComponents() {
        // The timeout lets the lock lapse on its own if stopComponents is never reached.
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS)
        cowApplicationLifecyclePresenter.onCowComponentStarted()
    }

    /**
     * Each ready item is wrapped as QueueAction.Config and mapped by flatMapAction, with a
     * QueueAction.Idle value also fed in. logQueueDisposed and onQueueFlushed are hooked into the
     * chain, and the subscription is kept in queueDisposable.
     */
    fun startObservingQueue(onQueueFinished: () -> Unit) {
        val queueObservable = bmwSdkCommandsQueue
            .observeReadyItems()
            .E0(::toConfigAction)
            .y(n.B0(QueueAction.Idle))
            .o1(::flatMapAction)
            .Q { logQueueDisposed() }
            .P { onQueueFlushed(onQueueFinished) }

        queueDisposable = queueObservable.subscribeObservableStrictly(allowCompletion = true) { }
    }

    private fun flatMapAction(action: QueueAction): n<ConfigResult> {
        return when (action) {
            is QueueAction.Config -> executeConfig(action.config)
            QueueAction.Idle -> n.a0()
        }
    }

    private fun toConfigAction(configWithCallback: ConfigWithCallback): QueueAction = QueueAction.Config(configWithCallback)

    private fun logQueueDisposed() {
        Logger.info(LogScope.BMW_SDK_SERVICE, " Service delegate detected disposal of the queue observable")
    }

    /**
     * Resets the flow state to false before calling the service's finish callback, which stops the
     * service.
     */
    private fun onQueueFlushed(onQueueFinished: () -> Unit) {
        Logger.info(LogScope.BMW_SDK_SERVICE, " Service delegate received completion of queue flush, propagate it to service")
        setForegroundState(false)
        onQueueFinished()
    }

    private sealed class QueueAction {
        object Idle : QueueAction()

        data class Config(val config: ConfigWithCallback) : QueueAction()
    }

    private companion object {
        val WAKE_LOCK_TIMEOUT_MS: Long = TimeUnit.MINUTES.toMillis(1)
    }
}
