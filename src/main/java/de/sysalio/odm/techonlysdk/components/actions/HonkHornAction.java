package de.sysalio.odm.techonlysdk.components.actions;

/**
 * The vehicle action "Honk Horn"; it takes no parameters, so all instances are equal.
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
