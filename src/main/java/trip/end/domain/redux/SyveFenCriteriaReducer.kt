/*
 * Computes each new SyveFenCriteriaState from the current state and one SyveFenAction, building it
 * through copy and logging the action's class name first. Most failure and navigation actions set
 * stage, peldeDexState and reason together. Criteria updates carry checked flags over from the
 * previous list. Connection updates turn a ReconnectState into a stage, and the remaining actions
 * overwrite a single field and leave stage unchanged.
 */
package trip.end.domain.redux

import androidUtils.LogScope
import app.logging3.Logger2
import commonutils.extension.replaceWhere as replaceMatching
import syvefen.criteria.SyveFenCriteriaItem.HardCriteria
import syvefen.criteria.SyveFenCriteriaItem.SoftCriteria
import trip.end.domain.redux.SyveFenAction.*
import trip.end.domain.redux.VehicleIsReachable as VehicleIsReachableFailure
import trip.end.domain.redux.OfflineSyveFenFailedFromServer as OfflineSyveFenFailed
import trip.end.domain.redux.MobileVCSFailed as MobileVcsFailed
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.FAILURE
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.SUCCESS
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.USER_DISCONNECTED
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.*
import trip.reconnect.ReconnectState

/**
 * Implements the function type itself, so the object can be passed wherever a (state, action) ->
 * state function is expected.
 */
object SyveFenCriteriaReducer :
    (SyveFenCriteriaState, SyveFenAction) ->
      SyveFenCriteriaState  {

  /**
   * Only LOADING is reset to IDLE; any other stage, such as DONE or ENDING, is kept as it is.
   */
  private fun SyveFenCriteriaState.clearLoadingStage() =
    copy(
      stage = if(stage == LOADING) IDLE else stage,
    )

  override fun invoke(
    currentState: SyveFenCriteriaState,
    criteriaAction: SyveFenAction
  ): SyveFenCriteriaState {
    Logger2.info(LogScope.END_RENTAL, "SyveFenCriteriaReducer: action ${criteriaAction::class.simpleName}")

    return when(criteriaAction) {
      // Opening the screen and retrying both move straight to DONE with SUCCESS, whatever the
      // previous stage was.
      ScreenOpened, RetryRequested -> {
        return currentState.copy(
          stage = DONE,
          peldeDexState = SUCCESS
        )
      }

      RentalEndedAck -> {
        currentState.copy(
          stage = IDLE,
          peldeDexState = USER_DISCONNECTED
        )
      }

      is CriteriaUpdated ->
        currentState
          .copy(
            criteria = criteriaAction.criteria
              .map {
                // Each incoming item takes isChecked from the first old item that matchesItem
                // accepts, and defaults to false when there is no match or no previous list. For
                // example, if old A was checked and the new list is A and B, A stays checked and B
                // is unchecked.
                when (it) {
                  is HardCriteria ->
                    it.copy(isChecked = currentState.criteria?.firstOrNull{ c -> c.matchesItem(it) }?.isChecked ?: false,)
                  is SoftCriteria ->
                    it.copy(isChecked = currentState.criteria?.firstOrNull{ c -> c.matchesItem(it) }?.isChecked ?: false)
                }
              },
            peldeDexState = PeldeDexState.IDLE,
            reason = null,
            howToChargeUrl = criteriaAction.howToChargeUrl,
            buildSeries = criteriaAction.buildSeries,
            vin = criteriaAction.vin,
          ).clearLoadingStage()

      // Closing the screen clears any earlier failure reason; VcsDismissed does the same but moves
      // to ENDING_VCS.
      ScreenClosed -> currentState.copy(
        stage = ENDING,
        reason = null
      )

      VcsDismissed -> currentState.copy(
        stage = ENDING_VCS,
        reason = null
      )
          
      is VehicleIsReachableFailure -> currentState.copy(
        stage = IDLE,
        peldeDexState = FAILURE,
        reason = criteriaAction.cowError
      )

      is RentalEndedSignal -> currentState.copy(
        stage = ENDING_OFFLINE,
        peldeDexState = PeldeDexState.IDLE
      )
      
      is VehicleConnectionStateUpdated -> {
        // Reconnecting shows LOADING and ActiveState shows DISCONNECTED, while idle and suspended
        // both fall back to IDLE; the raw connection state is stored next to the stage.
        val newStage = when (criteriaAction.connectionState) {
          is ReconnectState.Reconnecting -> LOADING
          is ReconnectState.ActiveState -> DISCONNECTED
          is ReconnectState.IdleState -> IDLE
          is ReconnectState.SuspendedState -> IDLE
        }
        currentState.copy(
          stage = newStage,
          vehicleConnectionState = criteriaAction.connectionState
        )
      }

      is CriteriaClicked -> {
        // If the list is null, empty or has no item matching the clicked one, the state is
        // returned unchanged.
        currentState.criteria.orEmpty().takeIf { it.isNotEmpty() }
          ?.firstOrNull { it.matchesItem(criteriaAction.criteria) }
          ?.let {
            // copy is called on each concrete criteria type, so the when has a branch per subtype.
            val updatedItem = when (it) {
              is HardCriteria -> it.copy(isChecked = criteriaAction.isChecked)
              is SoftCriteria -> it.copy(isChecked = criteriaAction.isChecked)
            }
            // Gives replaceMatching the updated item and a predicate that selects entries equal to
            // the item that was found.
            currentState.copy(
              criteria = currentState.criteria.orEmpty().replaceMatching(
                updatedItem
              ) { c -> c == it }
            )
          }
          ?: currentState
      }

      is OfflineSyveFenFailed -> {
        // Unlike reachability and VCS failures, which return to IDLE, offline failures stay in
        // ENDING_OFFLINE with the error recorded as the reason.
        currentState.copy(
          stage = ENDING_OFFLINE,
          peldeDexState = FAILURE,
          reason = criteriaAction.error
        )
      }

      is VehicleBleFailure -> {
        currentState.copy(
          stage = ENDING_OFFLINE,
          peldeDexState = FAILURE,
          reason = criteriaAction.error
        )
      }

      is RentalDataStateUpdate -> currentState.copy(rentalData = criteriaAction.StatusRentalDataStore)
      is LostFoundCardVisibilityUpdate -> currentState.copy(showLostFoundCard = criteriaAction.isVisible)
      is MobileVcsFailed -> currentState.copy(
        stage = IDLE,
        peldeDexState = FAILURE,
        reason = criteriaAction.error
      )
      is ChangeVCSMode -> currentState.copy(isVCSMode = criteriaAction.isEnabled)
      is Hw43SyveFenStateUpdate -> currentState.copy(
        hw43State = criteriaAction.state
      )
      is SupportContactUpdate -> currentState.copy(
        supportContact = criteriaAction.supportContact
      )
    }
  }
}
