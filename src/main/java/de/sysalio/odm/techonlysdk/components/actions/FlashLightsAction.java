package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Flashes the vehicle's lights. It carries no parameters, so all instances are equal.
 */
public class FlashLightsAction extends BaseVehicleAction implements VehicleAction {

  private FlashLightsAction() {
  }

  public static FlashLightsAction get() {
    return new FlashLightsAction();
  }

  @Override
  public String simpleName() {
    return "Flash Lights";
  }

  @Override
  public String toString() {
    return "FlashLightsAction{}";
  }
}
