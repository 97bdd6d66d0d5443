/*
 * Immutable vehicle action naming, by a non-negative index, the physical key to deactivate. get is
 * the only way to build one, and the private constructor rejects bad indexes.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;

import java.util.Objects;

/**
 * VehicleAction that deactivates a physical key.
 */
public class DeactivatePhysicalKeyAction extends BaseVehicleAction implements VehicleAction {

  private final int index;

  private DeactivatePhysicalKeyAction(final int index) {
    // Index 0 passes; negatives throw ValueInvalidException, so every built action holds an index
    // of at least 0.
    if (index < 0) {
      throw new ValueInvalidException(
          "The index for the deactivate physical key action must be greater than or equal to 0");
    }
    this.index = index;
  }

  /**
   * Static factory for vehicle action see {@link DeactivatePhysicalKeyAction}.
   *
   * @param index index of the physical key to deactivate
   * @return {@link DeactivatePhysicalKeyAction}
   */
  public static DeactivatePhysicalKeyAction get(final int index) {
    return new DeactivatePhysicalKeyAction(index);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeactivatePhysicalKeyAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeactivatePhysicalKeyAction that = (DeactivatePhysicalKeyAction) o;
    // Equal only when super.equals agrees and both indexes match; hashCode mixes the same two
    // parts so equal actions hash alike.
    return getIndex().equals(that.getIndex());
  }

  public Integer getIndex() {
    return index;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getIndex());
  }

  /**
   * For index 1 this yields "Deactivate Physical Key #1".
   */
  @Override
  public String simpleName() {
    return "Deactivate Physical Key #" + index;
  }

  @Override
  public String toString() {
    return "DeactivatePhysicalKeyAction{"
        + "index=" + index + '}';
  }
}
