/*
 * Converts a list of protobuf seat belt buckles into SDK buckles keyed by buckle type. Each entry
 * is mapped field by field through the enum translators. Only entries that end up with a type go
 * into a TreeMap ordered by the type's name.
 */
package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import model.SeatBeltBuckleImpl;

/**
 * Utility class to map a java proto {@link SeatBeltBuckleOuterClass.SeatBeltBuckle} to an SDK {@link SeatBeltBuckle}.
 */
public final class SeatBeltBuckleMapper {

  /**
   * Orders types alphabetically by enum name rather than by declaration order, e.g. DRIVER,
   * DRIVER_REAR, MIDDLE_REAR, PASSENGER, PASSENGER_REAR.
   */
  private static int compareTypes(SeatBeltBuckle.Type t1, SeatBeltBuckle.Type t2) {
    return t1.name().compareTo(t2.name());
  }

  private static SeatBeltBuckle toSeatBeltBuckle(SeatBeltBuckleOuterClass.SeatBeltBuckle buckle) {
    SeatBeltBuckleImpl mapped = new SeatBeltBuckleImpl();
    // Absent fields stay unset on the SDK object. A present value outside the handled cases is set
    // as null.
    if (buckle.hasSeatBeltBuckleState()) {
      mapped.setState(toBuckleState(buckle.getSeatBeltBuckleState()));
    }
    if (buckle.hasSeatBeltBuckleType()) {
      mapped.setType(toBuckleType(buckle.getSeatBeltBuckleType()));
    }
    return mapped;
  }

  /**
   * Maps the proto {@link SeatBeltBuckleOuterClass.SeatBeltBuckle} list to sdk {@link SeatBeltBuckle} objects.
   *
   * @param protoBuckles The protobuf {@link SeatBeltBuckleOuterClass.SeatBeltBuckle} list to be mapped.
   * @return The map of SDK {@link SeatBeltBuckle} by type.
   */
  public static Map<SeatBeltBuckle.Type, SeatBeltBuckle> toBuckleMap(List<SeatBeltBuckleOuterClass.SeatBeltBuckle> protoBuckles) {
    Map<SeatBeltBuckle.Type, SeatBeltBuckle> map = new TreeMap<>(SeatBeltBuckleMapper::compareTypes);
    // A null list yields the empty map instead of failing in the loop.
    if (protoBuckles == null) {
      return map;
    }
    for (SeatBeltBuckleOuterClass.SeatBeltBuckle buckle : protoBuckles) {
      SeatBeltBuckle nextBuckle = toSeatBeltBuckle(buckle);
      // Buckles without a type are skipped because the comparator calls name() and would fail on a
      // null key. If two buckles share a type, the later one in the list replaces the earlier.
      if (nextBuckle.getType() != null) {
        map.put(nextBuckle.getType(), nextBuckle);
      }
    }
    return map;
  }

  private static SeatBeltBuckle.State toBuckleState(
      SeatBeltBuckleOuterClass.SeatBeltBuckle.SeatBeltBuckleState state) {
    switch (state) {
      case OPEN:
        return SeatBeltBuckle.State.OPEN;
      case CLOSED:
        return SeatBeltBuckle.State.CLOSED;
      case INVALID:
        return SeatBeltBuckle.State.INVALID;
      case NOT_PRESENT:
        return SeatBeltBuckle.State.NOT_PRESENT;
      default:
        return null;
    }
  }

  private static SeatBeltBuckle.Type toBuckleType(
      SeatBeltBuckleOuterClass.SeatBeltBuckle.SeatBeltBuckleType type) {
    switch (type) {
      case DRIVER:
        return SeatBeltBuckle.Type.DRIVER;
      case DRIVER_REAR:
        return SeatBeltBuckle.Type.DRIVER_REAR;
      case PASSENGER:
        return SeatBeltBuckle.Type.PASSENGER;
      case PASSENGER_REAR:
        return SeatBeltBuckle.Type.PASSENGER_REAR;
      case MIDDLE_REAR:
        return SeatBeltBuckle.Type.MIDDLE_REAR;
      default:
        return null;
    }
  }
}
