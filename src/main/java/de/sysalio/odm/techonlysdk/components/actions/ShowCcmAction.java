package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.List;
import java.util.Objects;

/**
 * VehicleAction that displays CCM messages.
 */
public class ShowCcmAction extends BaseVehicleAction implements VehicleAction {

  private final boolean gong;
  /**
   * Stored as given, with no copy, so later changes to the caller's list change this action's
   * equality and hash.
   */
  private final List<String> lines;

  private ShowCcmAction(final List<String> lines, final boolean gong) {
    // Only null is refused; an empty list is accepted and reports 0 lines.
    if (lines == null) {
      throw new ValueNullException("The List of lines must not be null for the CCM Action");
    }
    this.lines = lines;
    this.gong = gong;
  }

  /**
   * Static factory for vehicle action see {@link ShowCcmAction}.
   *
   * @param lines List of lines to display. It can be composed by only 1 line
   * @param gong true for enable gong, false otherwise
   * @return {@link ShowCcmAction}
   */
  public static ShowCcmAction get(final List<String> lines, final boolean gong) {
    return new ShowCcmAction(lines, gong);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (! (o instanceof ShowCcmAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShowCcmAction that = (ShowCcmAction) o;
    // List equality depends on order, so the same lines in a different order are different
    // actions.
    return isGong() == that.isGong() && getLines().equals(that.getLines());
  }

  public List<String> getLines() {
    return lines;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getLines(), isGong());
  }

  public boolean isGong() {
    return gong;
  }

  @Override
  public String simpleName() {
    // Reports only the line count, not the text; for example two lines with gong on give "CCM
    // Action with '2' lines and gong 'true'".
    return String.format("CCM Action with '%s' lines and gong '%s'", lines.size(),
        String.valueOf(gong));
  }

  @Override
  public String toString() {
    return "CcmAction{"
            + "lines=" + lines
            + ", gong=" + gong
            + '}';
  }

}
