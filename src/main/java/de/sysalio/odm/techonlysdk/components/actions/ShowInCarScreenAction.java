package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

/**
 * VehicleAction that displays a specific screen on the In Car screen.
 */
public class ShowInCarScreenAction extends BaseVehicleAction implements VehicleAction {

  private final Integer screenId;
  /**
   * Optional: null when the single-argument factory is used; it is set only by the two-argument
   * constructor.
   */
  private String mainText;

  private ShowInCarScreenAction(final Integer screenId) {
    // Checked before the range test because unboxing a null Integer for the comparison would throw
    // NullPointerException.
    if (screenId == null) {
      throw new ValueNullException(
              "The screen ID must not be null provided for the In Car Screen Action");
    }
    if (screenId < 0) {
      throw new ValueInvalidException(
              "The screen ID must be greater than or equal to 0 for the In Car Screen Action");
    }
    this.screenId = screenId;
  }

  /**
   * Static factory for vehicle action see {@link ShowInCarScreenAction}.
   *
   * @param screenId ScreenId to display
   * @return {@link ShowInCarScreenAction}
   */
  public static ShowInCarScreenAction get(final Integer screenId) {
    return new ShowInCarScreenAction(screenId);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (! (o instanceof ShowInCarScreenAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShowInCarScreenAction that = (ShowInCarScreenAction) o;
    // The screen id is never null here, but the main text may be, hence Objects.equals.
    return getScreenId().equals(that.getScreenId())
            && Objects.equals(getMainText(), that.getMainText());
  }

  public String getMainText() {
    return mainText;
  }

  public Integer getScreenId() {
    return screenId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), getScreenId(), getMainText());
  }

  @Override
  public String simpleName() {
    String name = "Show In Car Screen #" + screenId;
    // The text itself is left out of the name; only whether it was given is shown.
    if (mainText != null) {
      name = name + " and main text";
    }
    return name;
  }

  /**
   * Static factory for vehicle action see {@link ShowInCarScreenAction}.
   *
   * @param screenId ScreenId to display
   * @param mainText Main text to appear in the selected screen
   * @return {@link ShowInCarScreenAction}
   */
  public static ShowInCarScreenAction get(final Integer screenId, final String mainText) {
    return new ShowInCarScreenAction(screenId, mainText);
  }

  private ShowInCarScreenAction(final Integer screenId, final String mainText) {
    // Delegates so the screen id checks run before the main text is set; the main text itself is
    // not validated.
    this(screenId);
    this.mainText = mainText;
  }
}
