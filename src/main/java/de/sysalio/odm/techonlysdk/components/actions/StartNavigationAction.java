/*
 * Vehicle action holding the PointOfInterest to navigate to. get is the only entry point, and the
 * private constructor rejects a null POI. Equality, hashing and toString defer to the
 * PointOfInterest, while simpleName ignores it.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

/**
 * VehicleAction that starts Navigation.
 */
public class StartNavigationAction extends BaseVehicleAction implements VehicleAction {

  private PointOfInterest pointOfInterest;

  private StartNavigationAction(final PointOfInterest pointOfInterest) {
    if (pointOfInterest == null) {
      throw new ValueNullException("A valid POI must be provided for the Start Navigation Action");
    }
    this.pointOfInterest = pointOfInterest;
  }

  /**
   * Static factory for vehicle action see {@link StartNavigationAction}.
   *
   * @param pointOfInterest {@link PointOfInterest} to navigate to
   * @return {@link StartNavigationAction}
   */
  public static StartNavigationAction get(final PointOfInterest pointOfInterest) {
    return new StartNavigationAction(pointOfInterest);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison; the explicit null check is needed because o.getClass() would
    // otherwise throw.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StartNavigationAction that = (StartNavigationAction) o;
    // The constructor refuses null, so getPointOfInterest() cannot throw NullPointerException
    // here; the result follows PointOfInterest.equals.
    return getPointOfInterest().equals(that.getPointOfInterest());
  }

  public PointOfInterest getPointOfInterest() {
    return pointOfInterest;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getPointOfInterest());
  }

  @Override
  public String simpleName() {
    // Constant text, so two actions with different destinations print the same name; use toString
    // to tell them apart.
    return "Start Navigation";
  }

  @Override
  public String toString() {
    return "StartNavigationAction{"
        + "pointOfInterest=" + pointOfInterest
        + '}';
  }
}
