package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

import java.util.Map;

/**
 * Callback for the completion event of Vehicle.performActions(List<VehicleAction> actions,
 * VehicleActionsCompletion completion).
 */
public interface VehicleActionsCompletion {
  /**
   * @param results A Map with the results of each action performed using the current
   *                Vehicle.performActions(List<VehicleAction> actions, VehicleActionsCompletion
   *                completion) request. The key for this map is the VehicleAction passed to the
   *                method as argument and the result provided as a value.
   */
  void onResult(Map<VehicleAction, VehicleActionResult> results);
}
