/*
 * Immutable connection state made of a LifecycleStateType plus at most one reason, since each
 * factory fills only the waiting reason, only the error reason, or neither. Instances are built
 * only through the three create overloads and are compared by value across all three fields.
 */
package de.sysalio.odm.techonlysdk.components.lifecycle;

import java.util.Objects;

/**
 * A stage of the connection, with the reason when it waits or failed.
 */
public final class LifecycleState {

  private final LifecycleStateType type;
  private final LifecycleWaitingReason waitingReason;
  private final LifecycleErrorReason errorReason;

  private LifecycleState(final LifecycleStateType type, final LifecycleWaitingReason waitingReason,
      final LifecycleErrorReason errorReason) {
    this.type = type;
    this.waitingReason = waitingReason;
    this.errorReason = errorReason;
  }

  public static LifecycleState create(final LifecycleStateType type) {
    // Both reasons stay null.
    return new LifecycleState(type, null, null);
  }

  public static LifecycleState create(final LifecycleStateType type,
      final LifecycleWaitingReason waitingReason) {
    // A literal null as second argument matches both two-argument overloads and does not compile
    // without a cast. Neither overload checks the type against the reason it is given.
    return new LifecycleState(type, waitingReason, null);
  }

  public static LifecycleState create(final LifecycleStateType type,
      final LifecycleErrorReason errorReason) {
    return new LifecycleState(type, null, errorReason);
  }

  public LifecycleStateType getType() {
    return type;
  }

  /**
   * Null unless the type is WAITING.
   */
  public LifecycleWaitingReason getWaitingReason() {
    return waitingReason;
  }

  /**
   * Null unless the type is ERROR.
   */
  public LifecycleErrorReason getErrorReason() {
    return errorReason;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LifecycleState)) {
      return false;
    }
    LifecycleState that = (LifecycleState) o;
    // The waiting reason is a class and is compared with Objects.equals. The type and error reason
    // are enums, so identity comparison suffices and also handles null.
    return type == that.type && Objects.equals(waitingReason, that.waitingReason)
        && errorReason == that.errorReason;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, waitingReason, errorReason);
  }

  @Override
  public String toString() {
    return "LifecycleState{type=" + type + ", waitingReason=" + waitingReason + ", errorReason="
        + errorReason + '}';
  }
}
