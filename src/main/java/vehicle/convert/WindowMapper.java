/*
 * Converts a list of protobuf windows into SDK windows keyed by window type, held in a TreeMap
 * ordered by type name. Each window's state, type and opening are translated when present. Windows
 * without a usable type are left out.
 */
package vehicle.convert;

import de.sysalio.odm.proto.primitives.WindowOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import model.WindowImpl;

/**
 * Util class to map the java proto object {@link WindowOuterClass.Window} to an
 * SDK {@link Window}.
 */
public final class WindowMapper {

  /**
   * Sorts by enum name, giving the order DRIVER, DRIVER_REAR, PASSENGER, PASSENGER_REAR, REAR,
   * SUN_ROOF.
   */
  private static int compareTypes(Window.Type t1, Window.Type t2) {
    return t1.name().compareTo(t2.name());
  }

  private static Window toWindow(WindowOuterClass.Window window) {
    WindowImpl w = new WindowImpl();
    if (window.hasWindowState()) {
      w.setState(toWindowState(window.getWindowState()));
    }
    if (window.hasWindowType()) {
      w.setType(toWindowType(window.getWindowType()));
    }
    if (window.hasOpening()) {
      // The raw opening value is wrapped in millimetres with no conversion, e.g. a proto opening
      // of 120 becomes a 120 mm measure.
      w.setOpening(new Measure(window.getOpening(), Unit.MILLI_METERS));
    }
    return w;
  }

  /**
   * Maps the java proto objects {@link WindowOuterClass.Window} to SDK {@link Window} objects.
   *
   * @param windows the protobuf list of windows to be mapped.
   * @return The map of SDK {@link Window} by type.
   */
  public static Map<Window.Type, Window> toWindowMap(List<WindowOuterClass.Window> windows) {
    Map<Window.Type, Window> map = new TreeMap<>(WindowMapper::compareTypes);
    if (windows == null) {
      return map;
    }
    for (WindowOuterClass.Window nextWindow : windows) {
      Window window = toWindow(nextWindow);
      // A null type is skipped because the name-based comparator cannot handle a null key. A
      // repeated type keeps the last window in the list.
      if (window.getType() != null) {
        map.put(window.getType(), window);
      }
    }
    return map;
  }

  private static Window.State toWindowState(WindowOuterClass.Window.WindowState windowState) {
    switch (windowState) {
      case OPEN:
        return Window.State.OPEN;
      case CLOSED:
        return Window.State.CLOSED;
      // WINDOW_STATE_INVALID is the one state whose SDK name differs, mapping to INVALID. Any
      // other unhandled value becomes null.
      case WINDOW_STATE_INVALID:
        return Window.State.INVALID;
      case IMPLAUSIBLE:
        return Window.State.IMPLAUSIBLE;
      default:
        return null;
    }
  }

  private static Window.Type toWindowType(WindowOuterClass.Window.WindowType windowType) {
    switch (windowType) {
      case DRIVER:
        return Window.Type.DRIVER;
      case DRIVER_REAR:
        return Window.Type.DRIVER_REAR;
      case PASSENGER:
        return Window.Type.PASSENGER;
      case PASSENGER_REAR:
        return Window.Type.PASSENGER_REAR;
      case SUN_ROOF:
        return Window.Type.SUN_ROOF;
      case REAR:
        return Window.Type.REAR;
      default:
        return null;
    }
  }
}
