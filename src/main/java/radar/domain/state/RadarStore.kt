package radar.domain.state

import app.radar.handlers.LastRadarRadiusHandler
import app.radar.handlers.LocalRadarActionHandler
import app.radar.handlers.RadarAnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState
import store.Store

/**
 * An implementation of [Store] for [RadarState] and default values
 *
 * @param radarDispatcher the [RadarEpic] whose merged actions are dispatched
 * @param localRadarRepositoryMiddleware a middleware for the local radar repository
 * @param sharedPreferenceMiddleware a middleware for shared preferences
 * @param analyticsMiddleware a middleware for analytics
 */
@Singleton
class RadarStore(
	radarDispatcher: RadarEpic,
	localRadarRepositoryMiddleware: LocalRadarActionHandler,
	analyticsMiddleware: RadarAnalyticsTracker,
	sharedPreferenceMiddleware: LastRadarRadiusHandler,
	computationScheduler: Scheduler,
) : Store<RadarState, RadarAction>(
		middleware = listOf(localRadarRepositoryMiddleware, analyticsMiddleware, sharedPreferenceMiddleware),
		initialState = RadarState(),
		reducer = RadarReducer::invoke,
		dispatcher = radarDispatcher::mergeActions,
		computationScheduler = computationScheduler,
		loggingTag = "Radar",
	)
