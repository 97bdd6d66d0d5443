package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

/**
 * VehicleAction that resets the hardware.
 */
public class ResetHardwareAction extends BaseVehicleAction implements VehicleAction {

  /**
   * Never null after construction; the constructor rejects null.
   */
  private ResetHardwareAction.Type type;
  /**
   * Possible kinds of hardware reset.
   */
  public enum Type {
    SOFT,
    HARD,
    FACTORY
  }

  private ResetHardwareAction(final ResetHardwareAction.Type type) {
    // A null type would make simpleName() print "null", so it is refused here with
    // ValueNullException.
    if (type == null) {
      throw new ValueNullException("A valid type must be provided for the reset hardware action");
    }
    this.type = type;
  }

  /**
   * Static factory for vehicle action see {@link ResetHardwareAction}.
   *
   * @param type Type of reset to be performed from Type enum.
   * @return {@link ResetHardwareAction}
   */
  public static ResetHardwareAction get(final ResetHardwareAction.Type type) {
    return new ResetHardwareAction(type);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (! (o instanceof ResetHardwareAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ResetHardwareAction that = (ResetHardwareAction) o;
    // Enum constants are singletons, so identity comparison is enough.
    return getType() == that.getType();
  }

  
  public Type getType() {
    return type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getType());
  }

  @Override
  public String simpleName() {
    // Produces text like "SOFT Reset Hardware " including the trailing space.
    return type + " Reset Hardware ";
  }

  @Override
  public String toString() {
    return "ResetHardwareAction{"
            + "type=" + type + '}';
  }
}
