package trip.garrario.bmw.preparation.preprocess

import trip.garrario.GarraRioState
import vehicle.HardwareVersion

// Picks the preprocess action for a transition from this state (null when there was none before) to the given one
fun GarraRioState?.resolveAction(to: GarraRioState): Preprocess =
  when (this) {
    is GarraRioState.ActiveFlowState.GoingThroughFlow -> actionForTransition(to)
    is GarraRioState.ActiveFlowState.FinishingSuccessfully -> actionForTarget(to)
    is GarraRioState.AppVisibilityState.InForeground -> actionForTarget(to)
    is GarraRioState.AppVisibilityState.InBackground -> noAction()
    // First emission has no predecessor, so the target state alone decides.
    null -> actionForState(to)
  }

/**
 * From GoingThroughFlow only another flow state can yield a VIN action; every other target gives
 * NoPreprocess.
 */
private fun GarraRioState.ActiveFlowState.GoingThroughFlow.actionForTransition(to: GarraRioState): Preprocess =
  when (to) {
    is GarraRioState.ActiveFlowState.GoingThroughFlow -> actionForTarget(to)
    // Both branches give NoPreprocess, so the hardware check has no effect on the result.
    GarraRioState.AppVisibilityState.InForeground ->
      // Either hardware version ends without preprocessing
      if (vehicle.hardwareVersion == HardwareVersion.HW42) {
        Preprocess.NoPreprocess
      } else {
        // Nothing to do
        Preprocess.NoPreprocess
      }
    else ->
      // Nothing to do
      noAction()
  }

/**
 * VIN action requires both an HW42 vehicle and preparation expected; any non-flow target gives
 * NoPreprocess.
 */
private fun actionForTarget(to: GarraRioState) = when (to) {
  is GarraRioState.ActiveFlowState.GoingThroughFlow ->
    if (to.vehicle.hardwareVersion == HardwareVersion.HW42 && to.preparationExpected) {
      // HW42 vehicle with preparation expected: preprocess its VIN
      Preprocess.VinPreprocess(to.vehicle.vin)
    } else {
      // Otherwise no preprocessing
      Preprocess.NoPreprocess
    }
  else -> noAction()
}

/**
 * Single place naming the empty action.
 */
private fun noAction() = Preprocess.NoPreprocess

/**
 * Same rule as actionForTarget, used for the initial state.
 */
private fun actionForState(state: GarraRioState): Preprocess {
  return when (state) {
    is GarraRioState.ActiveFlowState.GoingThroughFlow ->
      if (state.vehicle.hardwareVersion == HardwareVersion.HW42 && state.preparationExpected) {
        // HW42 vehicle with preparation expected: preprocess its VIN
        Preprocess.VinPreprocess(state.vehicle.vin)
      } else {
        // Otherwise no preprocessing
        Preprocess.NoPreprocess
      }
    else -> Preprocess.NoPreprocess
  }
}
