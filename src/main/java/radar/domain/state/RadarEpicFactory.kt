/*
 * Builds RadarEpic instances for Dagger from eight Provider arguments, one for each RadarEpic
 * constructor parameter. get() resolves every provider at call time and passes the values to
 * newInstance, which calls the RadarEpic constructor with them in the same order. create only
 * wraps a set of providers in a new factory and resolves nothing itself. The parameter order, with
 * removeInvalidRadarsActionCreator sixth and panelActionCreate last, follows the RadarEpic
 * constructor and not the two lists RadarEpic builds from its arguments.
 */
package radar.domain.state

import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.actioncreators.CreateLocalRadarActionCreator
import radar.domain.state.actioncreators.DeleteExpiredRadarActionCreator
import radar.domain.state.actioncreators.DeleteFromServerActionCreator
import radar.domain.state.actioncreators.LocalRadarRefreshActionCreator
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.domain.state.actioncreators.SaveToServerActionCreator
import radar.domain.state.actioncreators.UpdateRadarActionCreator
import radar.panel.RadarErrorMapper

/**
 * Holding Provider wrappers rather than the creators delays every lookup until get() runs, so
 * building the factory needs none of the dependencies to exist yet.
 */
class RadarEpicFactory constructor(
	private val refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>,
	private val getInitialRepositoryRadarsActionCreator: Provider<LocalRadarRefreshActionCreator>,
	private val createLocalRadarActionCreator: Provider<CreateLocalRadarActionCreator>,
	private val saveToServerActionCreator: Provider<SaveToServerActionCreator>,
	private val deleteFromServerActionCreator: Provider<DeleteFromServerActionCreator>,
	private val removeInvalidRadarsActionCreator: Provider<DeleteExpiredRadarActionCreator>,
	private val updateRadarActionCreator: Provider<UpdateRadarActionCreator>,
	private val panelActionCreate: Provider<RadarErrorMapper>
) : Factory<RadarEpic> {
	/**
	 * get() keeps no cache, so each call builds a new RadarEpic; any sharing of the epic or of its
	 * creators is left to the providers and the scope around them.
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
	 * Both helpers forward their arguments unchanged, so adding a dependency to RadarEpic means
	 * adding it to the fields, to get(), to create and to newInstance.
	 */
	companion object {
		// @JvmStatic lets Java callers invoke create on the class itself rather than through the
		// Companion instance.
		@JvmStatic
		fun create(refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>, getInitialRepositoryRadarsActionCreator: Provider<LocalRadarRefreshActionCreator>, createLocalRadarActionCreator: Provider<CreateLocalRadarActionCreator>, saveToServerActionCreator: Provider<SaveToServerActionCreator>, deleteFromServerActionCreator: Provider<DeleteFromServerActionCreator>, removeInvalidRadarsActionCreator: Provider<DeleteExpiredRadarActionCreator>, updateRadarActionCreator: Provider<UpdateRadarActionCreator>, panelActionCreate: Provider<RadarErrorMapper>): RadarEpicFactory = RadarEpicFactory(refreshServerRadarsActionCreator, getInitialRepositoryRadarsActionCreator, createLocalRadarActionCreator, saveToServerActionCreator, deleteFromServerActionCreator, removeInvalidRadarsActionCreator, updateRadarActionCreator, panelActionCreate)

		// All eight parameter types are distinct, so passing an argument in the wrong position
		// fails to compile instead of quietly wiring the wrong creator.
		fun newInstance(refreshServerRadarsActionCreator: RefreshRadarsActionCreator, getInitialRepositoryRadarsActionCreator: LocalRadarRefreshActionCreator, createLocalRadarActionCreator: CreateLocalRadarActionCreator, saveToServerActionCreator: SaveToServerActionCreator, deleteFromServerActionCreator: DeleteFromServerActionCreator, removeInvalidRadarsActionCreator: DeleteExpiredRadarActionCreator, updateRadarActionCreator: UpdateRadarActionCreator, panelActionCreate: RadarErrorMapper): RadarEpic = RadarEpic(refreshServerRadarsActionCreator, getInitialRepositoryRadarsActionCreator, createLocalRadarActionCreator, saveToServerActionCreator, deleteFromServerActionCreator, removeInvalidRadarsActionCreator, updateRadarActionCreator, panelActionCreate)
	}
}
