/*
 * Vehicle action carrying a set of personal PointOfInterest entries to update, created only via
 * get. A null set is rejected, while an empty one is kept. Equality and hashing combine the base
 * class result with the set's own equals and hashCode.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;
import java.util.Set;

/**
 * VehicleAction that updates the list of personal POIs.
 */
public class UpdatePersonalPointsOfInterestAction extends BaseVehicleAction implements VehicleAction {

  private Set<PointOfInterest> pointsOfInterest;

  private UpdatePersonalPointsOfInterestAction(final Set<PointOfInterest> pointsOfInterest) {
    if (pointsOfInterest == null) {
      throw new ValueNullException("The provided Set of POIs must not be null");
    }
    // The caller's set itself is kept, not a copy, so later changes to it alter this action's
    // equals, hashCode and toString.
    this.pointsOfInterest = pointsOfInterest;
  }

  /**
   * Static factory for vehicle action see {@link UpdatePersonalPointsOfInterestAction}.
   *
   * @param pointsOfInterest Set of {@link PointOfInterest} to update
   * @return {@link UpdatePersonalPointsOfInterestAction}
   */
  public static UpdatePersonalPointsOfInterestAction get(Set<PointOfInterest> pointsOfInterest) {
    return new UpdatePersonalPointsOfInterestAction(pointsOfInterest);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UpdatePersonalPointsOfInterestAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UpdatePersonalPointsOfInterestAction that = (UpdatePersonalPointsOfInterestAction) o;
    // Set.equals compares contents, so two actions with the same POIs in different Set
    // implementations still match here.
    return getPointsOfInterest().equals(that.getPointsOfInterest());
  }

  public Set<PointOfInterest> getPointsOfInterest() {
    return pointsOfInterest;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getPointsOfInterest());
  }

  @Override
  public String simpleName() {
    // Fixed text, independent of how many POIs are held.
    return "Update POIs";
  }

  @Override
  public String toString() {
    return "UpdatePersonalPointsOfInterestAction{"
        + "pointsOfInterest=" + pointsOfInterest
        + '}';
  }
}
