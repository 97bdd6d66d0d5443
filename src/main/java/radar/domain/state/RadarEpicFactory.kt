package radar.domain.state

import dagger.internal.Factory
import javax.inject.Provider as a_2
import radar.domain.state.actioncreators.CreateLocalRadarActionCreator
import radar.domain.state.actioncreators.DeleteExpiredRadarActionCreator
import radar.domain.state.actioncreators.DeleteFromServerActionCreator
import radar.domain.state.actioncreators.LocalRadarRefreshActionCreator
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.domain.state.actioncreators.SaveToServerActionCreator
import radar.domain.state.actioncreators.UpdateRadarActionCreator
import radar.panel.RadarErrorMapper

/**
 * Supplies a RadarEpic from one provider per action creator, resolving each provider only when get
 * is called.
 */
class RadarEpicFactory constructor(
	private val refreshServerRadarsActionCreator: a_2<RefreshRadarsActionCreator>,
	private val getInitialRepositoryRadarsActionCreator: a_2<LocalRadarRefreshActionCreator>,
	private val createLocalRadarActionCreator: a_2<CreateLocalRadarActionCreator>,
	private val saveToServerActionCreator: a_2<SaveToServerActionCreator>,
	private val deleteFromServerActionCreator: a_2<DeleteFromServerActionCreator>,
	private val removeInvalidRadarsActionCreator: a_2<DeleteExpiredRadarActionCreator>,
	private val updateRadarActionCreator: a_2<UpdateRadarActionCreator>,
	private val panelActionCreate: a_2<RadarErrorMapper>
) : Factory<RadarEpic> {
	/**
	 * Resolves every provider on each call, so each call builds a separate RadarEpic; arguments
	 * follow the RadarEpic constructor order, with the expired-radar creator sixth.
	 */
	override fun get(): RadarEpic = newInstance(
			refreshServerRadarsActionCreator.get(),
			getInitialRepositoryRadarsActionCreator.get(),
			createLocalRadarActionCreator.get(),
			saveToServerActionCreator.get(),
			deleteFromServerActionCreator.get(),
			removeInvalidRadarsActionCreator.get(),
			updateRadarActionCreator.get(),
			panelActionCreate.get())

	/**
	 * Static helpers for building the factory or an epic without going through providers.
	 */
	companion object {
		// Exposed as a static method so Java callers can use it without the Companion reference.
		@JvmStatic
		fun create(refreshServerRadarsActionCreator: a_2<RefreshRadarsActionCreator>, getInitialRepositoryRadarsActionCreator: a_2<LocalRadarRefreshActionCreator>, createLocalRadarActionCreator: a_2<CreateLocalRadarActionCreator>, saveToServerActionCreator: a_2<SaveToServerActionCreator>, deleteFromServerActionCreator: a_2<DeleteFromServerActionCreator>, removeInvalidRadarsActionCreator: a_2<DeleteExpiredRadarActionCreator>, updateRadarActionCreator: a_2<UpdateRadarActionCreator>, panelActionCreate: a_2<RadarErrorMapper>): RadarEpicFactory = RadarEpicFactory(refreshServerRadarsActionCreator, getInitialRepositoryRadarsActionCreator, createLocalRadarActionCreator, saveToServerActionCreator, deleteFromServerActionCreator, removeInvalidRadarsActionCreator, updateRadarActionCreator, panelActionCreate)

		// Builds a RadarEpic directly from already-resolved creators, in the same argument order
		// as the constructor.
		fun newInstance(refreshServerRadarsActionCreator: RefreshRadarsActionCreator, getInitialRepositoryRadarsActionCreator: LocalRadarRefreshActionCreator, createLocalRadarActionCreator: CreateLocalRadarActionCreator, saveToServerActionCreator: SaveToServerActionCreator, deleteFromServerActionCreator: DeleteFromServerActionCreator, removeInvalidRadarsActionCreator: DeleteExpiredRadarActionCreator, updateRadarActionCreator: UpdateRadarActionCreator, panelActionCreate: RadarErrorMapper): RadarEpic = RadarEpic(refreshServerRadarsActionCreator, getInitialRepositoryRadarsActionCreator, createLocalRadarActionCreator, saveToServerActionCreator, deleteFromServerActionCreator, removeInvalidRadarsActionCreator, updateRadarActionCreator, panelActionCreate)
	}
}
