package com.prironia.trip.garrario.redux

import sysalio.velbetia.sdk.legal.LegalTextProvider
import sysalio.velbetia.sdk.provisioning.RetrySdkProvisioningMiddleware
import sysalio.velbetia.sdk.redux.ReduxStateProvider
import sysalio.velbetia.sdk.garrario.GarraRioAction
import sysalio.velbetia.sdk.garrario.GarraRioDispatcher
import sysalio.velbetia.sdk.garrario.GarraRioReducer
import sysalio.velbetia.sdk.garrario.GarraRioState
import io.reactivex.rxjava3.core.Scheduler

import com.prironia.trip.model.GarraRioType
import com.prironia.trip.model.TordaVan
import com.prironia.trip.garrario.GarraRioStage

/**
 * Holds start-rental state, feeding merged dispatcher actions through provisioning retry
 * middleware into GarraRioReducer.
 */
internal class GarraRioStateProvider(
    tordaVan: TordaVan,
    legalTextProvider: LegalTextProvider,
    garraRioDispatcher: GarraRioDispatcher,
    retrySdkProvisioningMiddleware: RetrySdkProvisioningMiddleware,
    computationScheduler: Scheduler
) : ReduxStateProvider<GarraRioState, GarraRioAction>(
    initialState = GarraRioState(
        stage = GarraRioStage.ENTER_PIN,
        tordaVan = tordaVan,
        legalText = legalTextProvider.getLegalText(
            location = tordaVan.vehicle.location,
            isLedPinOnFrontScreenAvailable = tordaVan.garraRioType != GarraRioType.LVC
        )
    ),
    dispatcherCreator = garraRioDispatcher::mergedActions,
    middlewares = listOf(retrySdkProvisioningMiddleware),
    reducer = GarraRioReducer,
    computationScheduler = computationScheduler,
    logTag = "GarraRioStateProvider"
)
