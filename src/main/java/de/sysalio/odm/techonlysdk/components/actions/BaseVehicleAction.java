package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Base of the vehicle actions: two actions of the same class are equal unless their own fields
 * differ, which each subclass compares after calling this one.
 */
public abstract class BaseVehicleAction {

  @Override
  public boolean equals(final Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }
}
