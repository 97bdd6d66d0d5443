package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Enables the vehicle's ignition. It carries no parameters, so all instances are equal.
 */
public class EnableIgnitionAction extends BaseVehicleAction implements VehicleAction {

  private EnableIgnitionAction() {
  }

  public static EnableIgnitionAction get() {
    return new EnableIgnitionAction();
  }

  @Override
  public String simpleName() {
    return "Enable Ignition";
  }

  @Override
  public String toString() {
    return "EnableIgnitionAction{}";
  }
}
