package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Locks and secures the vehicle's doors. It carries no parameters, so all instances are equal.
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
