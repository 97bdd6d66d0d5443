/*
 * Derives the user's rental-flow state from a count of active and visible flow parts, the current
 * flow id and vehicle, a finishing flag and the app's background flag. Activities that implement
 * GarraRioFlowPart are counted through lifecycle callbacks registered in init: start adds them and
 * stop removes them. Other parts go through addPart and removePart. state uses the counts to
 * choose between an InFlow source, built from the flow info and the latest active part state, and
 * a NotInFlow source built from the background flag. garraRioFlow sets the flow info and clears
 * finishing, and markFlowFinishing turns later InFlow states into Finishing.
 */
package com.prironia.trip.garrario

import android.app.Activity
import android.app.Application
import android.os.Looper
import sysalio.velbetia.sdk.activitylifecycle.createActivityLifecycleCallbacks
import sysalio.velbetia.sdk.applifecycle.AppLifecycleListener
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.relay.requireValue
import sysalio.velbetia.sdk.rental.GarraRioFlowPart
import sysalio.velbetia.sdk.rental.GarraRioFlowPartState
import sysalio.velbetia.sdk.rental.UserInGarraRioFlowState
import sysalio.velbetia.sdk.rental.UserInGarraRioFlowState.InFlow
import sysalio.velbetia.sdk.rental.UserInGarraRioFlowState.NotInFlow
import sysalio.velbetia.sdk.rental.VehicleInfo
import sysalio.velbetia.sdk.rx.cacheLatestValue
import sysalio.velbetia.sdk.utils.assertLooperThread
import sysalio.velbetia.sdk.yx.b
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import java.util.UUID

/**
 * Tracks whether the user is inside the start rental flow
 */
class UserInGarraRioFlowProvider(
    application: Application,
    private val mainLooper: Looper,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider
) : AppLifecycleListener {

    /**
     * Identifies one started flow, so every emitted InFlow state carries the same id and vehicle
     * until garraRioFlow is called again.
     */
    private data class CurrentGarraRioFlowInfo(val rentalFlowId: String, val vehicleInfo: VehicleInfo)
    private data class ActivePartStateWrapper(val finishingFlow: Boolean, val activePartState: GarraRioFlowPartState.Active)
    /**
     * The visible count may never exceed the active count, so construction throws on an unbalanced
     * update. For example, counts (1,1) followed by removing an active part that was never
     * recorded as visible give (0,1) and fail.
     */
    private data class PartsCountInfo(val activePartsCount: Int = 0, val visiblePartsCount: Int = 0) {
        init {
            require(visiblePartsCount <= activePartsCount) { "activePartsCount should be larger or equal to visiblePartsCount" }
        }
    }

    private val currentGarraRioFlowInfoRelay = b.Q1<CurrentGarraRioFlowInfo>()
    private val activePartStateRelay = b.Q1<GarraRioFlowPartState.Active>()
    private val garraRioFlowPartCountInfoRelay = b.R1(PartsCountInfo())
    private val isInBackgroundRelay = b.R1(false)
    private val isFinishingFlowRelay = b.R1(false)
    /**
     * Holds the parts that were visible when added, so that removal subtracts from the visible
     * count only for those parts.
     */
    private val visibleParts = mutableListOf<GarraRioFlowPart>()

    /**
     * Only activities that are GarraRioFlowPart are counted; start and stop calls for any other
     * activity are ignored.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = createActivityLifecycleCallbacks(
        onActivityStarted = { activity -> (activity as? GarraRioFlowPart)?.let { addPart2(it) } },
        onActivityStopped = { activity -> (activity as? GarraRioFlowPart)?.let { removePart2(it) } }
    )

    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * While at least one active part is counted, the InFlow source is used, with activeForUser
     * true only if a visible part is counted. At zero it falls back to InBackground or
     * InForeground. For example, counts (2,0) give InFlow with activeForUser false.
     */
    val state: n<UserInGarraRioFlowState> = garraRioFlowPartCountInfoRelay.o1 { (activePartsCount, visiblePartsCount) ->
        when {
            activePartsCount > 0 -> observeActiveFlowState(visiblePartsCount > 0)
            else -> observeForegroundState()
        }
    }.L().V { logRentalFlowState(it) }.cacheLatestValue()

    /**
     * Emits nothing until garraRioFlow has set a flow info, even if parts are already active.
     */
    private fun observeActiveFlowState(activeForUser: Boolean): n<InFlow> = currentGarraRioFlowInfoRelay.o1 { info ->
        n.n(isFinishingFlowRelay, activePartStateRelay, ::ActivePartStateWrapper)
            .o1 { (finishingFlow, activePartState) -> observeFlowState(activePartState, finishingFlow, info, activeForUser) }
    }

    private fun observeForegroundState(): n<NotInFlow> = isInBackgroundRelay.E0 { inBackground -> if (inBackground) NotInFlow.InBackground else NotInFlow.InForeground }

    /**
     * The finishing flag overrides each readyToPrepareRental value, giving Finishing, which
     * carries no preparation or visibility flags.
     */
    private fun observeFlowState(
        activePartState: GarraRioFlowPartState.Active,
        finishingFlow: Boolean,
        info: CurrentGarraRioFlowInfo,
        activeForUser: Boolean
    ): n<InFlow> = activePartState.readyToPrepareRental.E0 { preparationExpected ->
        if (finishingFlow) {
            InFlow.Finishing(info.rentalFlowId, info.vehicleInfo)
        } else {
            InFlow.InProgress(info.rentalFlowId, info.vehicleInfo, preparationExpected, activeForUser)
        }
    }

    private fun addPart2(part: GarraRioFlowPart) {
        assertLooperThread(mainLooper)
        val partState = part.state
        // Parts whose state is not Active are not counted at all.
        if (partState !is GarraRioFlowPartState.Active) return

        val partsCountInfo = garraRioFlowPartCountInfoRelay.requireValue()

        val nextActivePartsCount = partsCountInfo.activePartsCount + 1
        val visible = part.isVisible
        if (visible) visibleParts.add(part)
        // For example, counts (1,1) plus a visible part give (2,2), and the part is kept in
        // visibleParts for removal.
        val nextVisiblePartsCount = partsCountInfo.visiblePartsCount + if (visible) 1 else 0
        garraRioFlowPartCountInfoRelay.accept(PartsCountInfo(nextActivePartsCount, nextVisiblePartsCount))
        // The most recently added part's Active state becomes the one whose readyToPrepareRental
        // drives InFlow states; removal does not replace it.
        activePartStateRelay.accept(partState)
    }

    private fun removePart2(part: GarraRioFlowPart) {
        assertLooperThread(mainLooper)
        if (part.state !is GarraRioFlowPartState.Active) return

        val partsCountInfo = garraRioFlowPartCountInfoRelay.requireValue()

        // For example, counts (2,1) minus the part recorded as visible give (1,0).
        val nextActivePartsCount = partsCountInfo.activePartsCount - 1
        // The part's visibility is the one recorded when the part was added.
        val nextVisiblePartsCount = partsCountInfo.visiblePartsCount - if (visibleParts.remove(part)) 1 else 0
        garraRioFlowPartCountInfoRelay.accept(PartsCountInfo(nextActivePartsCount, nextVisiblePartsCount))
    }

    /**
     * Replaces the correlation id and clears finishing before publishing the new flow info, so the
     * new flow's states start as InProgress. The id defaults to a random UUID.
     */
    fun garraRioFlow(rentalFlowId: String = UUID.randomUUID().toString(), vehicleInfo: VehicleInfo) {
        usageCorrelationIdProvider.replaceCorrelationId()
        isFinishingFlowRelay.accept(false)
        currentGarraRioFlowInfoRelay.accept(CurrentGarraRioFlowInfo(rentalFlowId, vehicleInfo))
    }

    /**
     * This should not be used to add activities, because they are tracked automatically.
     */
    fun addPart(part: GarraRioFlowPart) {
        // Activities are rejected because the lifecycle callbacks already count them, and adding
        // them here would count them twice.
        if (part is Activity) {
            throw IllegalArgumentException("Activities implementing GarraRioFlowPart are tracked automatically and this method should not be called")
        }

        addPart2(part)
    }

    /**
     * This should not be used to remove activities, because they are tracked automatically.
     */
    fun removePart(part: GarraRioFlowPart) {
        if (part is Activity) {
            throw IllegalArgumentException("Activities implementing GarraRioFlowPart are tracked automatically and this method should not be called")
        }

        removePart2(part)
    }

    fun markFlowFinishing() {
        // Once the flow is finishing, only the finishing state is emitted until another flow is started.
        isFinishingFlowRelay.accept(true)
    }

    /**
     * Starts a flow only when currentGarraRioFlowInfoRelay.S1() returns null; otherwise the
     * existing id and vehicle are kept.
     */
    fun garraRioFlowIfIdle(rentalFlowId: String = UUID.randomUUID().toString(), vehicleInfo: VehicleInfo) {
        if (currentGarraRioFlowInfoRelay.S1() == null) {
            garraRioFlow(rentalFlowId, vehicleInfo)
        }
    }

    /**
     * The background flag affects state only while no active parts are counted.
     */
    override fun onBackground() {
        isInBackgroundRelay.accept(true)
    }

    override fun onForeground() {
        isInBackgroundRelay.accept(false)
    }

    companion object {
        private fun logRentalFlowState(userInStartTrip: UserInGarraRioFlowState) {
            Logger.info(LogScope.LOGIC, "User in rental flow state: $userInStartTrip")
        }
    }
}
