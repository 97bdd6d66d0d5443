/*
 * Immutable vehicle action holding the non-negative index of a physical key to activate. Instances
 * come only from get, which runs the range check in the private constructor.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;

import java.util.Objects;

/**
 * VehicleAction that activates a physical key.
 */
public class ActivatePhysicalKeyAction extends BaseVehicleAction implements VehicleAction {

  private final int index;

  private ActivatePhysicalKeyAction(final int index) {
    // Zero is accepted; -1 or any lower value throws ValueInvalidException before the object
    // exists.
    if (index < 0) {
      throw new ValueInvalidException("The index for the activate physical key action must be "
          + "greater than or equal to 0");
    }
    this.index = index;
  }

  /**
   * Static factory for vehicle action see {@link ActivatePhysicalKeyAction}.
   *
   * @param index index of the physical key to activate
   * @return {@link ActivatePhysicalKeyAction}
   */
  public static ActivatePhysicalKeyAction get(final int index) {
    return new ActivatePhysicalKeyAction(index);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // The only constructor is private, so no outside subclass can exist and this instanceof test
    // acts as an exact class check.
    if (!(o instanceof ActivatePhysicalKeyAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ActivatePhysicalKeyAction that = (ActivatePhysicalKeyAction) o;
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
   * For index 3 this yields "Activate Physical Key #3".
   */
  @Override
  public String simpleName() {
    return "Activate Physical Key #" + index;
  }

  @Override
  public String toString() {
    return "ActivatePhysicalKeyAction{"
        + "index=" + index + '}';
  }
}
