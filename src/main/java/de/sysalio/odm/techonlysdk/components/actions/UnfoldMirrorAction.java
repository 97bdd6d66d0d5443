package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Unfolds the vehicle's mirrors. It carries no parameters, so all instances are equal.
 */
public class UnfoldMirrorAction extends BaseVehicleAction implements VehicleAction {

  private UnfoldMirrorAction() {
  }

  public static UnfoldMirrorAction get() {
    return new UnfoldMirrorAction();
  }

  @Override
  public String simpleName() {
    return "Unfold Mirror";
  }

  @Override
  public String toString() {
    return "UnfoldMirrorAction{}";
  }
}
