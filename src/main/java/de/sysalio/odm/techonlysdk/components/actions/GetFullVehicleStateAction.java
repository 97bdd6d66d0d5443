package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Reads the vehicle's full state. It carries no parameters, so all instances are equal.
 */
public class GetFullVehicleStateAction extends BaseVehicleAction implements VehicleAction {

  private GetFullVehicleStateAction() {
  }

  public static GetFullVehicleStateAction get() {
    return new GetFullVehicleStateAction();
  }

  @Override
  public String simpleName() {
    return "Get Full Vehicle State";
  }

  @Override
  public String toString() {
    return "GetFullVehicleStateAction{}";
  }
}
