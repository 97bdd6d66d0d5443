package de.sysalio.odm.techonlysdk.components.actions;

/**
 * The vehicle action "Secure Doors"; it takes no parameters, so all instances are equal.
 */
public class SecureDoorsAction extends BaseVehicleAction implements VehicleAction {

  private SecureDoorsAction() {
  }

  public static SecureDoorsAction get() {
    return new SecureDoorsAction();
  }

  @Override
  public String simpleName() {
    return "Secure Doors";
  }

  @Override
  public String toString() {
    return "SecureDoorsAction{}";
  }
}
