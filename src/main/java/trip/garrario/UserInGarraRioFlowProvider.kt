/*
 * Tracks whether the user is inside a rental flow and publishes that as one shared stateStream.
 * Activities implementing GarraRioStateSource are counted on Started and Stopped through lifecycle
 * listeners, and other parts are counted through addPart and removePart; all counting must run on
 * the main looper. The part counts decide whether stateStream follows the flow or only the app's
 * foreground and background state. startFlow supplies the flow id and vehicle, and finishFlow
 * turns later flow emissions into FinishingSuccessfully. The flow branch emits nothing until
 * startFlow has run and a part with an Active state has attached.
 */
package trip.garrario

import android.app.Activity
import android.os.Looper
import androidUtils.LogScope
import app.info.display.assertOnLooper
import app.logging3.Logger2
import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import com.jakewharton.rxrelay3.BehaviorRelay
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import lifecycle.AppLifecycleListener
import rx.extensions.shareReplay
import trip.garrario.bmw.UsageCorrelationIdProvider

@Singleton
class UserInGarraRioFlowProvider(
    activities: ActivityLifecycleDispatcher,
    private val mainLooper: Looper,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
) : AppLifecycleListener {
    /**
     * Created without an initial value, so the flow branch of stateStream stays silent until
     * startFlow, and startFlowIfAbsent can test it for null.
     */
    private val currentInfoRelay = BehaviorRelay.create<CurrentGarraRioFlowInfo>()
    /**
     * Holds the state of the most recently attached Active part; detaching does not clear it, so
     * the flow stream keeps the last attached state.
     */
    private val activePartStateRelay: BehaviorRelay<GarraRioState2.Active> = BehaviorRelay.create<GarraRioState2.Active>()
    /**
     * Starts at (0,0), so stateStream begins in visibility mode and the value reads in attach and
     * detach are never null.
     */
    private val partsCountRelay: BehaviorRelay<PartsCountInfo> = BehaviorRelay.createDefault(PartsCountInfo())

    private val backgroundRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Reset to false by each startFlow and set by finishFlow.
     */
    private val finishingFlowRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Parts that were ready when attached; detach uses membership here to decide whether to lower
     * visiblePartsCount.
     */
    private val readyParts = mutableListOf<GarraRioStateSource>()

    init {
        // Started and Stopped are handled by two separate listeners, so an activity is counted
        // while started.
        activities.addListener { activity, event ->
            if (activity is GarraRioStateSource && event is ActivityEvent.Started)
                onPartAttached(activity)
        }
        activities.addListener{ activity, event ->
            if (activity is GarraRioStateSource && event is ActivityEvent.Stopped)
                onPartDetached(activity)
        }
    }

    // While any part is active the flow state is emitted, otherwise only the app's visibility.
    val stateStream: Observable<GarraRioState> = partsCountRelay
        .switchMap { count ->
            if (count.activePartsCount > 0) {
                // True when at least one active part was ready at the time it attached.
                createFlowStateStream(count.visiblePartsCount > 0)
            } else {
                createBackgroundVisibilityStream()
            }
        }
        .distinctUntilChanged()
        .doOnNext { Logger2.debug(LogScope.LOGIC, "User in rental flow state: $it") }
        .shareReplay()

    /**
     * A new flow info from startFlow restarts the inner combination, and a new finishing flag or
     * part state switches to that part's ready stream.
     */
    private fun createFlowStateStream(
        userVisible: Boolean
    ): Observable<GarraRioState.ActiveFlowState> = currentInfoRelay
        .switchMap { info ->
            Observable.combineLatest(
                finishingFlowRelay,
                activePartStateRelay,
                ::ActivePartStateWrapper
            ).switchMap { createFlowStateFor(it.activePartState, it.finishingFlow, info, userVisible) }
        }

    private fun createBackgroundVisibilityStream(): Observable<GarraRioState.AppVisibilityState> = backgroundRelay.map { background ->
        if (background) {
            GarraRioState.AppVisibilityState.InBackground
        } else {
            GarraRioState.AppVisibilityState.InForeground
        }
    }

    private fun createFlowStateFor(
        state: GarraRioState2.Active,
        finishingFlow: Boolean,
        info: CurrentGarraRioFlowInfo,
        userVisible: Boolean
    ): Observable<GarraRioState.ActiveFlowState> = state
        .readyToPrepareRentalObservable
        .map {
            // Once finishFlow has run, every value from the part is emitted as finishing, whatever
            // its content.
            if (finishingFlow) {
                GarraRioState.ActiveFlowState.FinishingSuccessfully(info.rentalFlowId, info.vehicleInfo)
            } else {
                GarraRioState.ActiveFlowState.GoingThroughFlow(info.rentalFlowId, info.vehicleInfo, it, userVisible)
            }
        }


    private fun onPartAttached(part: GarraRioStateSource) {
        // The count is read, changed and written back, so all calls must come from the main
        // thread.
        mainLooper.assertOnLooper()

        val state = part.rentalState
        // Parts whose state is not Active are neither counted nor recorded.
        if (state !is GarraRioState2.Active) {
            return
        }

        // For example, (1,0) plus a part that is ready gives (2,1); a part that is not ready gives
        // (2,0).
        val count = partsCountRelay.value!!
        val ready = part.isRentalReady
        if (ready) readyParts.add(part)

        partsCountRelay.accept(
            PartsCountInfo(
                activePartsCount = count.activePartsCount + 1,
                visiblePartsCount = count.visiblePartsCount + if (ready) 1 else 0
            )
        )

        activePartStateRelay.accept(state)
    }

    private fun onPartDetached(part: GarraRioStateSource) {
        mainLooper.assertOnLooper()

        // Visibility is taken from what was recorded at attach, so a later change of isRentalReady
        // does not affect visiblePartsCount.
        if (part.rentalState !is GarraRioState2.Active) {
            return
        }

        val count = partsCountRelay.value!!

        // remove returns true only when the part was recorded as ready at attach.
        val wasReady = readyParts.remove(part)

        // Detaching without a matching attach drives activePartsCount below visiblePartsCount or
        // negative; e.g. (0,0) minus a part gives (-1,0), which fails require.
        partsCountRelay.accept(
            PartsCountInfo(
                activePartsCount = count.activePartsCount - 1,
                visiblePartsCount = count.visiblePartsCount - if (wasReady) 1 else 0
            )
        )
    }

    fun startFlow(
        rentalFlowId: String = UUID.randomUUID().toString(),
        vehicleInfo: GarraRioVehicleInfo,
    ) {
        // Each started flow gets a fresh correlation id.
        usageCorrelationIdProvider.setCorrelationId()
        finishingFlowRelay.accept(false)
        currentInfoRelay.accept(
            CurrentGarraRioFlowInfo(rentalFlowId, vehicleInfo)
        )
    }

    // Starts a flow only when none has been started yet.
    fun startFlowIfAbsent(
        rentalFlowId: String = UUID.randomUUID().toString(),
        vehicleInfo: GarraRioVehicleInfo,
    ) {
        // Once any flow has been started, this never starts another, even after finishFlow.
        currentInfoRelay.value ?: startFlow(rentalFlowId, vehicleInfo)
    }

    fun finishFlow() {
        finishingFlowRelay.accept(true)
    }

    fun addPart(part: GarraRioStateSource) {
        // Activities are already counted by the lifecycle listeners, so passing one here would
        // count it twice.
        require(part !is Activity) {
            "Activities implementing GarraRioFlowPart are tracked automatically " +
                    "and this method should not be called"
        }
        onPartAttached(part)
    }

    fun removePart(part: GarraRioStateSource) {
        require(part !is Activity) {
            "Activities implementing GarraRioFlowPart are tracked automatically " +
                    "and this method should not be called"
        }
        onPartDetached(part)
    }

    /**
     * This flag only reaches stateStream while no part is active.
     */
    override fun onBackground() {
        backgroundRelay.accept(true)
    }

    override fun onForeground() {
        backgroundRelay.accept(false)
    }

    private data class PartsCountInfo(
        val activePartsCount: Int = 0,
        val visiblePartsCount: Int = 0
    ) {
        init {
            // Every count change builds a new instance, so any unbalanced attach or detach fails
            // here.
            require(visiblePartsCount <= activePartsCount)  {
                "activePartsCount should be larger or equal to visiblePartsCount"
            }
        }
    }

    private data class CurrentGarraRioFlowInfo(
        val rentalFlowId: String,
        val vehicleInfo: GarraRioVehicleInfo
    )

    /**
     * Field order matches the combineLatest arguments, finishingFlowRelay first and
     * activePartStateRelay second.
     */
    private data class ActivePartStateWrapper(val finishingFlow: Boolean, val activePartState: GarraRioState2.Active)
}
