package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Folds the vehicle's mirrors. It carries no parameters, so all instances are equal.
 */
public class FoldMirrorAction extends BaseVehicleAction implements VehicleAction {

  private FoldMirrorAction() {
  }

  public static FoldMirrorAction get() {
    return new FoldMirrorAction();
  }

  @Override
  public String simpleName() {
    return "Fold Mirror";
  }

  @Override
  public String toString() {
    return "FoldMirrorAction{}";
  }
}
