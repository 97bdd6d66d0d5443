/*
 * Turns flushes of the BMW SDK command queue into SDK executions while the service lives, and
 * tracks whether a vehicle command is running. startForeground takes a one-minute partial wake
 * lock and reports the component as started. startObservingQueue then maps each queued config to
 * an execution, and switchMap drops the previous execution when a new config arrives. Each
 * execution state goes to the config's callback and, on failure in background, to a notification
 * and the error repository. When the queue stream completes, the delegate removes itself as a trip
 * part and calls the service back; onDestroy later calls checkUnexpectedStop and cleanUp in that
 * order.
 */
package trip.garrario.bmw.service

import android.content.Context
import android.os.Handler
import android.os.PowerManager
import androidUtils.LogScope
import foreground.ForegroundStateProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_listener.CowApplicationLifecyclePresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import scopes.ServiceScope
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import app.config.ServiceController
import app.vehicle.TripPartsListener
import rx.observers.subscribeStrictly
import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource
import trip.garrario.bmw.SendDestinationResult.Failed
import trip.garrario.bmw.SendDestinationResult.InProgress
import trip.garrario.bmw.SendDestinationResult.Success
import trip.garrario.bmw.service.SdkCommandConfig.VehicleConfig

/**
 *  Handles [BmwSdkCommandsQueue] to set up actions in BMW SDK.
 */
@ServiceScope
class BmwSdkServiceDelegate(
  context: Context,
  private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
  private val cowApplicationLifecyclePresenter: CowApplicationLifecyclePresenter,
  private val bmwSdkConfigExecutor: BmwSdkConfigExecutor,
  private val serviceNotifications: ServiceController,
  private val userInGarraRioFlowProvider: TripPartsListener,
  private val foregroundStateProvider: ForegroundStateProvider,
  private val garraRioBackgroundErrorRepository: GarraRioBackgroundErrorRepository,
  private val mainHandler: Handler,
  private val mainThreadScheduler: Scheduler
) : GarraRioStateSource {
  private var active = false
  /**
   * Holds the value last passed to updateForegroundState and is updated on the calling thread at
   * once, while the matching add or remove of the trip part runs later on the main thread.
   */
  private var foregroundState = false
  /**
   * A non-null subscription that is not disposed means the queue is still being observed;
   * checkUnexpectedStop relies on this.
   */
  private var queueDisposable: Disposable? = null

  /**
   * A partial lock keeps the CPU running with the screen off; it is acquired in startForeground
   * with a timeout and released in cleanUp.
   */
  private val wakeLock =
    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK, "DemoApp:BmwSdkServiceDelegate")


  /**
   * Always reports an Active state that wraps a single false value, whatever the queue is doing.
   */
  override val rentalState: GarraRioState2
    get() = Observable.just(false).let { GarraRioState2.Active(it) }

  override val isRentalReady: Boolean
    get() = active

  fun checkUnexpectedStop(): Boolean {
    // Only a subscription that exists and is not yet disposed counts as unexpected; a null one, as
    // before startObservingQueue or after cleanUp, gives false.
    val unexpectedStop = queueDisposable?.isDisposed?.not() ?: false

    if (unexpectedStop) {
      Logger2.warning(LogScope.BMW_SDK_SERVICE, "Service is stopped unexpectedly, cleaning up")
      bmwSdkCommandsQueue.clearQueue()
    }

    return unexpectedStop
  }

  fun cleanUp() {
    cowApplicationLifecyclePresenter.onCowComponentStopped()
    queueDisposable?.dispose()
    queueDisposable = null
    // Releases only while held, because Android throws when releasing a lock that is no longer
    // held, as happens once the timeout has expired.
    wakeLock.takeIf { it.isHeld }?.release()
  }

  fun startForeground() {
    // The lock drops itself after WAKE_LOCK_TIMEOUT_MILLIS, 60000 ms, even if cleanUp is never
    // reached.
    wakeLock.acquire(WAKE_LOCK_TIMEOUT_MILLIS)
    cowApplicationLifecyclePresenter.onCowComponentStarted()
  }

  fun startObservingQueue(
    onQueueFinished: () -> Unit
  ) {
    queueDisposable =
      bmwSdkCommandsQueue.observeQueueFlush()
          .map(ConfigMapper)
          .startWith(Observable.just(State.Idle))
          .switchMap {
            when (it) {
              is State.Config -> createConfigObservable(it.config)
              State.Idle -> Observable.empty()
            }
          }.doOnDispose {
            Logger2.info(LogScope.BMW_SDK_SERVICE, " Service delegate detected disposal of the queue observable")
          }
          .doOnComplete {
            Logger2.info(LogScope.BMW_SDK_SERVICE, " Service delegate received completion of queue flush, propagate it to service")
            // False removes this delegate as a trip part on the main thread before the service is
            // told to stop.
            updateForegroundState(false)
            onQueueFinished.invoke()
          }
          .subscribeStrictly(allowCompletion = true) {}
  }

  private fun updateForegroundState(value: Boolean) {
    // Posts only on a change: false to true adds the delegate as a trip part, true to false
    // removes it, and a repeated value posts nothing.
    if (foregroundState != value) {
      mainHandler.post {
        if (value) {
          userInGarraRioFlowProvider.addPart(this)
        } else {
          userInGarraRioFlowProvider.removePart(this)
        }
      }
    }

    foregroundState = value
  }

  private fun createConfigObservable(
    config: BmwSdkExecutionConfigWithCallback
  ): Observable<ExecutionStateWithErrorMessages> {
    // update the foreground state before each operation
    return bmwSdkConfigExecutor.execute(config.config)
    .doOnSubscribe {
        // Vehicle configs add this delegate as a trip part; any other config removes it again.
        updateForegroundState(config.config is VehicleConfig);
    }
    .doOnNext(StateObserver(config, this))
    .observeOn(mainThreadScheduler)
    .doOnNext {
      val state = it.state
      if (state is Failed) {
        // A failure shows a notification only while the app is in the background; in the
        // foreground nothing is shown here.
        if (!foregroundStateProvider.isInForeground()) serviceNotifications.showNotification(
            it.errorTitle, it.errorMessage
        )
      } else if (state == InProgress) { // empty
      } else if (state == Success) { // empty
      }
    }
  }

  /**
   *  Passes new States from Sdk to the config and stores background vehicle failures in the repository.
   */
  private class StateObserver(
    private val config: BmwSdkExecutionConfigWithCallback,
    private val delegate: BmwSdkServiceDelegate
  ) : Consumer<ExecutionStateWithErrorMessages> {
    override fun accept(it: ExecutionStateWithErrorMessages) {
      val state = it.state
      config.onStateChange(state)

      // Only failures of vehicle configs raised while the app is in the background reach the
      // repository; all other states go only to the config callback.
      if (state is Failed && !delegate.foregroundStateProvider.isInForeground() && config.config is VehicleConfig) {
        delegate.garraRioBackgroundErrorRepository.emitError(state.exception)
      }
    }
  }

  sealed class State {
    object Idle : State()
    data class Config(val config: BmwSdkExecutionConfigWithCallback) : State()
  }

  /**
   * Serves as the mapping function for the queue stream, wrapping each flushed config in
   * State.Config.
   */
  object ConfigMapper : Function<BmwSdkExecutionConfigWithCallback, State> {
    override fun apply(
      it: BmwSdkExecutionConfigWithCallback
    ): State =
      State.Config(it)
  }

  companion object {
    private val WAKE_LOCK_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1)
  }

}
