package de.sysalio.odm.techonlysdk.components.actions;

/**
 * The vehicle action "Stop Navigation"; it takes no parameters, so all instances are equal.
 */
public class StopNavigationAction extends BaseVehicleAction implements VehicleAction {

  private StopNavigationAction() {
  }

  public static StopNavigationAction get() {
    return new StopNavigationAction();
  }

  @Override
  public String simpleName() {
    return "Stop Navigation";
  }

  @Override
  public String toString() {
    return "StopNavigationAction{}";
  }
}
