package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Unlocks the vehicle's doors. It carries no parameters, so all instances are equal.
 */
public class UnlockDoorsAction extends BaseVehicleAction implements VehicleAction {

  private UnlockDoorsAction() {
  }

  public static UnlockDoorsAction get() {
    return new UnlockDoorsAction();
  }

  @Override
  public String simpleName() {
    return "Unlock Doors";
  }

  @Override
  public String toString() {
    return "UnlockDoorsAction{}";
  }
}
