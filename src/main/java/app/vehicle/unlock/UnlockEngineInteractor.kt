/*
 * Exposes one engine state stream that runs either an online or an offline pipeline, depending on
 * whether the rental connection is reliable. Each subscription to state builds the pipeline
 * afresh. When connectivity flips, switchMap cancels the running pipeline and starts the other
 * one. Both pipelines listen to the same unlock request relay. The online pipeline merges the
 * online unlock state with the session of the latest request. The offline pipeline merges the
 * offline unlocker's state with the rented vehicle's hardware version and any vehicle actions in
 * progress.
 */
package app.vehicle.unlock

import com.jakewharton.rxrelay3.PublishRelay
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import ralmetec.RalmeTecInteractor
import ralmetec.SessionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import offline.unlock.OfflineEngineUnlocker
import dagger.Reusable
import rx.model.Optional
import trip.ConnectionState
import trip.PeldeDexInteractor
import trip.RentalConnectivityMonitor
import trip.TripState
import trip.hw43.ActionsType
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import vehicle.HardwareVersion

@Reusable
class UnlockEngineInteractor(
  private val onlineUnlockEngineInteractor: RalmeTecInteractor,
  private val offlineUnlockEngineInteractor: OfflineEngineUnlocker,
  private val rentalConnectivityModeProvider: RentalConnectivityMonitor,
  private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
  private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
  private val peldeDexInteractor: PeldeDexInteractor
) {
  /**
   * A PublishRelay keeps no value, so a requestUnlock made while nothing is listening for requests
   * is dropped.
   */
  private val unlockEngineRequested: PublishRelay<Unit> = PublishRelay.create()
  /**
   * defer runs createState per subscriber, so each subscriber gets its own connectivity
   * subscription and pipeline.
   */
  val state: Observable<EngineState2> = Observable.defer(::createState)

  fun requestUnlock() {
    unlockEngineRequested.accept(Unit)
  }

  private fun createState(): Observable<EngineState2> = connectivityChanges(
    rentalConnectivityModeProvider.connectionStates
  ).switchMap {
    // The distinctUntilChanged in connectivityChanges keeps repeated ReliableState emissions from
    // restarting the online pipeline.
    if (it) {
      createOnlineState(
        onlineUnlockEngineInteractor.getUnlockState(),
        unlockEngineRequested,
        onlineUnlockEngineInteractor.unlockEngine()
      )
    } else {
      createOfflineState(
        offlineUnlockEngineInteractor,
        peldeDexInteractor.rentalState,
        unlockEngineRequested,
        hw43ActionsDispatchInteractor.observeState(),
        bmwSdkCommandsQueue.observeActiveActions()
      )
    }
  }

  companion object {
    // Emits true while the rental connection is reliable (online mode)
    private fun connectivityChanges(
      connectivityMode: Observable<ConnectionState>
    ): Observable<Boolean> = connectivityMode
      .map { it == ConnectionState.ReliableState }
      .distinctUntilChanged()

    fun createOfflineState(
      offlineUnlockEngineInteractor: OfflineEngineUnlocker,
      peldeDexState: Observable<TripState>,
      unlockEngineRequestedRelay: PublishRelay<Unit>,
      observeCurrentlyExecuted43Actions: Observable<Optional<ActionsType>>,
      observeBmwSdkCommandsQueue: Observable<Optional<Set<VehicleAction>>>
    ): Observable<EngineState2> = Observable.combineLatest(
      offlineUnlockEngineInteractor.unlockState,
      peldeDexState,
      observeBmwSdkCommandsQueue.hasNonIgnitionCommands(),
      observeCurrentlyExecuted43Actions.isExecuting43Action(),
      StateCombiner()
    )
      .distinctUntilChanged()
      .switchMap { (engineState, version) ->
        if (engineState is EngineState2.Active.Ready &&
          (version == HardwareVersion.HW42 || version == HardwareVersion.HW43)
        ) {
          // Only a Ready engine on HW42 or HW43 listens for requests. Each request starts an
          // unlock for that version, and a later request cancels the earlier unlock through
          // switchMap. The version check above ensures version is non-null here.
          unlockEngineRequestedRelay.switchMap {
            offlineUnlockEngineInteractor.unlock(version!!)
          }.startWithItem(engineState)
        } else {
          // Any other state or hardware version ignores unlock requests and only reports the
          // state.
          Observable.just(engineState)
        }
      }

    fun createOnlineState(
      unlockEngineOnlineState: Observable<EngineState2>,
      unlockEngineRequestedRelay: PublishRelay<Unit>,
      unlockEngineOnlineObservable: Observable<SessionState>
    ): Observable<EngineState2> = Observable.combineLatest<EngineState2, SessionState, EngineState2>(
      unlockEngineOnlineState,
      unlockEngineRequestedRelay.switchMap {
        // Each request resubscribes to the unlock session and drops the previous attempt. Before
        // the first request, the session counts as Ready.
        unlockEngineOnlineObservable
      }.startWithItem(SessionState.Ready),
      OnlineStateReducer()
    )
      .distinctUntilChanged()

    /**
     * A running HW43 action makes this true unless the action is ReactivateEngine; no action
     * yields false.
     */
    private fun Observable<Optional<ActionsType>>.isExecuting43Action(
    ): Observable<Boolean> = map { (actionType) ->
      actionType != null && actionType != ActionsType.ReactivateEngine
    }

    // True when the queue holds anything other than a lone ignition command
    private fun Observable<Optional<Set<VehicleAction>>>.hasNonIgnitionCommands(
    ): Observable<Boolean> = map { (actions) ->
      actions
        ?.map(VehicleAction::javaClass)
        ?.let { actionTypes ->
          actionTypes.isNotEmpty() && actionTypes.toSet() != setOf(EnableIgnitionAction::class.java)
        } ?: false
    }

    /**
     * Pairs the possibly overridden state with the hardware version, which is null unless the
     * rental state is a VehicleTripState.
     */
    private class StateCombiner : Function4<EngineState2, TripState, Boolean, Boolean, Pair<EngineState2, HardwareVersion?>> {
      override fun apply(
        offlineState: EngineState2,
        rentalState: TripState,
        executingNonIgnitionCommands: Boolean,
        executing43Action: Boolean
      ): Pair<EngineState2, HardwareVersion?> {
        val version = (rentalState as? TripState.Trip.VehicleTripState)
          ?.rentedVehicle
          ?.hardwareVersion

        // While other vehicle actions run, an active engine is reported as starting
        val executingAction = executingNonIgnitionCommands || executing43Action
        // Example: Ready plus a running HW43 action becomes Starting, so createOfflineState stops
        // listening for unlock requests until the action ends. Inactive stays Inactive.
        val newEngineState = if (offlineState is EngineState2.Active && executingAction)
          EngineState2.Active.Starting
        else offlineState
        return newEngineState to version
      }
    }

    /**
     * Turns an active state into Failed once the latest unlock session has stopped.
     */
    private class OnlineStateReducer : BiFunction<EngineState2, SessionState, EngineState2> {
      override fun apply(
        onlineEngineState: EngineState2,
        isUnlocking: SessionState
      ): EngineState2 {
        // Example: Ready with Stopped gives Failed, while Ready with the initial
        // SessionState.Ready stays Ready. Inactive passes through regardless of the session.
        return if (onlineEngineState is EngineState2.Active && isUnlocking is SessionState.Stopped)
          EngineState2.Active.Failed
        else
          onlineEngineState
      }
    }
  }
}
