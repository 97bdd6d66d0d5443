package radar.domain.state

import javax.inject.Singleton
import radar.domain.state.actioncreators.CreateLocalRadarActionCreator
import radar.domain.state.actioncreators.DeleteExpiredRadarActionCreator
import radar.domain.state.actioncreators.DeleteFromServerActionCreator
import radar.domain.state.actioncreators.LocalRadarRefreshActionCreator
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.domain.state.actioncreators.SaveToServerActionCreator
import radar.domain.state.actioncreators.UpdateRadarActionCreator
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState
import radar.panel.RadarErrorMapper
import store.Epic

/**
 * An implementation of [Epic] for [RadarState] and [RadarAction]
 */
@Singleton
class RadarEpic(
	refreshServerRadarsActionCreator: RefreshRadarsActionCreator,
	getInitialRepositoryRadarsActionCreator: LocalRadarRefreshActionCreator,
	createLocalRadarActionCreator: CreateLocalRadarActionCreator,
	saveToServerActionCreator: SaveToServerActionCreator,
	deleteFromServerActionCreator: DeleteFromServerActionCreator,
	removeInvalidRadarsActionCreator: DeleteExpiredRadarActionCreator,
	updateRadarActionCreator: UpdateRadarActionCreator,
	panelActionCreate: RadarErrorMapper,
) : Epic<RadarState, RadarAction>(
		actionCreators = listOf(
			refreshServerRadarsActionCreator,
			getInitialRepositoryRadarsActionCreator,
			createLocalRadarActionCreator,
			saveToServerActionCreator,
			deleteFromServerActionCreator,
			updateRadarActionCreator,
		),
		recursiveActionCreators = listOf(
			removeInvalidRadarsActionCreator,
			panelActionCreate,
		),
	)
