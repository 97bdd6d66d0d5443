package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import model.PhysicalKeyImpl;

/**
 * Util class to map a list Java Proto classes to a Map of SDK objects {@link PhysicalKey}.
 */
public final class PhysicalKeyMapper {

  private static final VelbeTiaLogger logger =
      LoggerFactory.getLogger(PhysicalKeyMapper.class);

  private PhysicalKeyMapper() {
  }

  /**
   * Maps a list of Java Proto Physical Keys into a map of SDK Physical Keys.
   *
   * @param keys The list of protobuf physical keys.
   * @return A map of {@link PhysicalKey} objects.
   */
  public static Map<Integer, PhysicalKey> mapKeys(
      List<PhysicalKeyOuterClass.PhysicalKey> keys) {
    // TreeMap keeps the result sorted by ascending key index, and a later key with the same index
    // replaces the earlier one.
    Map<Integer, PhysicalKey> map = new TreeMap<>();
    for (PhysicalKeyOuterClass.PhysicalKey key : keys) {
      PhysicalKey nextKey = toKey(key);
      // Keys whose proto has no index are dropped, because the map cannot hold a null key.
      if (nextKey.getIndex() != null) {
        map.put(nextKey.getIndex(), nextKey);
      } else {
        logger.debug("No valid index to set the key");
      }
    }
    return map;
  }

  /**
   * Fields missing in the proto stay unset on the SDK object, so the state can be null.
   */
  private static PhysicalKey toKey(PhysicalKeyOuterClass.PhysicalKey physicalKey) {
    PhysicalKeyImpl key = new PhysicalKeyImpl();
    if (physicalKey.hasKeyIndex()) {
      key.setIndex(physicalKey.getKeyIndex());
    }
    if (physicalKey.hasKeyState()) {
      key.setState(toKeyState(physicalKey.getKeyState()));
    }
    return key;
  }

  private static PhysicalKey.State toKeyState(
      PhysicalKeyOuterClass.PhysicalKey.KeyState state) {
    switch (state) {
      case ENABLED:
        return PhysicalKey.State.ENABLED;
      case DISABLED:
        return PhysicalKey.State.DISABLED;
      case UNDEFINED:
        return PhysicalKey.State.UNDEFINED;
      // An unrecognised proto state maps to null rather than throwing.
      default:
        return null;
    }
  }
}
