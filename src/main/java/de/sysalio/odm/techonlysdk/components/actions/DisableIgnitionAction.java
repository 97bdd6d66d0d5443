package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Disables the vehicle's ignition. It carries no parameters, so all instances are equal.
 */
public class DisableIgnitionAction extends BaseVehicleAction implements VehicleAction {

  private DisableIgnitionAction() {
  }

  public static DisableIgnitionAction get() {
    return new DisableIgnitionAction();
  }

  @Override
  public String simpleName() {
    return "Disable Ignition";
  }

  @Override
  public String toString() {
    return "DisableIgnitionAction{}";
  }
}
