package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Honks the vehicle's horn. It carries no parameters, so all instances are equal.
 */
public class HonkHornAction extends BaseVehicleAction implements VehicleAction {

  private HonkHornAction() {
  }

  public static HonkHornAction get() {
    return new HonkHornAction();
  }

  @Override
  public String simpleName() {
    return "Honk Horn";
  }

  @Override
  public String toString() {
    return "HonkHornAction{}";
  }
}
