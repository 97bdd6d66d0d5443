/*
 * Immutable pair of a waiting type and a retry delay in milliseconds, compared and hashed by both
 * fields so that LifecycleState can compare its waiting reasons by value.
 */
package de.sysalio.odm.techonlysdk.components.lifecycle;

import java.util.Objects;

/**
 * Why the connection waits, and after how many milliseconds a new try is suggested.
 */
public final class LifecycleWaitingReason {

  private final LifecycleWaitingType type;
  /**
   * Stored as given. The constructor checks no range, so zero or negative values pass through
   * unchanged.
   */
  private final long retrySuggestion;

  public LifecycleWaitingReason(final LifecycleWaitingType type, final long retrySuggestion) {
    this.type = type;
    this.retrySuggestion = retrySuggestion;
  }

  public LifecycleWaitingType getType() {
    return type;
  }

  public long getRetrySuggestion() {
    return retrySuggestion;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LifecycleWaitingReason)) {
      return false;
    }
    LifecycleWaitingReason that = (LifecycleWaitingReason) o;
    return type == that.type && retrySuggestion == that.retrySuggestion;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, retrySuggestion);
  }

  @Override
  public String toString() {
    return "LifecycleWaitingReason{type=" + type + ", retrySuggestion=" + retrySuggestion + '}';
  }
}
