/*
 * Assembles the radar feature's store by handing fixed arguments to the Store base class: an empty
 * RadarState() as the starting state, the dispatcher's mergedActions as the action source,
 * RadarReducer's invoke as the reducer, the given computationScheduler and the label "Radar".
 */
package com.prironia.radar.domain.state

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.middleware.AnalyticsMiddleware
import sysalio.velbetia.sdk.middleware.LocalRadarRepositoryMiddleware
import sysalio.velbetia.sdk.middleware.SharedPreferenceMiddleware
import sysalio.velbetia.sdk.radarstate.RadarDispatcher
import sysalio.velbetia.sdk.radarstate.RadarReducer
import sysalio.velbetia.sdk.store.Store

import com.prironia.radar.domain.state.model.RadarAction
import com.prironia.radar.domain.state.model.RadarState

/**
 * The three middlewares are passed as one list in a fixed order: repository, then analytics, then
 * shared preferences.
 */
class RadarStore(
    radarDispatcher: RadarDispatcher,
    localRadarRepositoryMiddleware: LocalRadarRepositoryMiddleware,
    analyticsMiddleware: AnalyticsMiddleware,
    sharedPreferenceMiddleware: SharedPreferenceMiddleware,
    computationScheduler: u
) : Store<RadarState, RadarAction>(RadarState(), radarDispatcher::mergedActions,
    listOf(localRadarRepositoryMiddleware, analyticsMiddleware, sharedPreferenceMiddleware),
    RadarReducer::invoke, computationScheduler, "Radar")
