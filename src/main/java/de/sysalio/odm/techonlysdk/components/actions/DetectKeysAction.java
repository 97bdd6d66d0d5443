package de.sysalio.odm.techonlysdk.components.actions;

/**
 * The vehicle action "Detect Keys"; it takes no parameters, so all instances are equal.
 */
public class DetectKeysAction extends BaseVehicleAction implements VehicleAction {

  private DetectKeysAction() {
  }

  public static DetectKeysAction get() {
    return new DetectKeysAction();
  }

  @Override
  public String simpleName() {
    return "Detect Keys";
  }

  @Override
  public String toString() {
    return "DetectKeysAction{}";
  }
}
