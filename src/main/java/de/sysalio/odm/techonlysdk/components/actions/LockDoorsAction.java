package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Locks the vehicle's doors. It carries no parameters, so all instances are equal.
 */
public class LockDoorsAction extends BaseVehicleAction implements VehicleAction {

  private LockDoorsAction() {
  }

  public static LockDoorsAction get() {
    return new LockDoorsAction();
  }

  @Override
  public String simpleName() {
    return "Lock Doors";
  }

  @Override
  public String toString() {
    return "LockDoorsAction{}";
  }
}
