package vehicle.convert;

import de.sysalio.odm.proto.primitives.DoorOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;

import model.DoorBuilder;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps Doors from the VelbeTia protobuf to the VelbeTia API.
 */
public final class DoorMapper {

    /**
     * Maps protobuf doors to API ones.
     *
     * @param doors The protobuf doors. May be null.
     * @return The API doors indexed by their type.
     */
    public static Map<Door.Type, Door> mapDoors(List<DoorOuterClass.Door> doors) {
        // Keys are sorted by enum constant name rather than enum order, so iteration is
        // alphabetical.
        final Map<Door.Type, Door> doorMap = new TreeMap<>(((o1, o2) -> compareTypes(o1, o2)));
        if (doors == null) {
            // No doors are available.
            return doorMap;
        }

        for (DoorOuterClass.Door door : doors) {
            final Door mappedDoor = mapDoor(door);

            // Doors with no type or an unknown type are dropped. For a duplicate type, the last
            // door wins.
            if (mappedDoor.getType() != null) {
                doorMap.put(mappedDoor.getType(), mappedDoor);
            }
        }
        return doorMap;
    }

    /**
     * Compares two {@link Door.Type}s lexicographical.
     *
     * @param o1 First enum member.
     * @param o2 Second enum member.
     * @return See {@link java.util.Comparator#compare(Object, Object)}.
     */
    private static int compareTypes(Door.Type o1, Door.Type o2) {
        // Both arguments must be non-null; null types are kept out of the map before this is
        // reached.
        return o1.name().compareTo(o2.name());
    }

    /**
     * Maps a single door of the protobuf to API one.
     *
     * @param door The protobuf door.
     * @return The API door.
     */
    private static Door mapDoor(DoorOuterClass.Door door) {
        DoorBuilder builder = new DoorBuilder();

        if (door.hasDoorState()) {
            builder.state(toDoorState(door.getDoorState()));
        }

        if (door.hasDoorType()) {
            builder.type(toDoorType(door.getDoorType()));
        }
        return builder;
    }

    /**
     * Maps the protobuf enum to the API enum.
     *
     * @param doorType The protobuf door type.
     * @return The API door type.
     */
    private static Door.Type toDoorType(DoorOuterClass.Door.DoorType doorType) {
        switch (doorType) {
            case DRIVER:
                return Door.Type.DRIVER;
            case DRIVER_REAR:
                return Door.Type.DRIVER_REAR;
            case PASSENGER:
                return Door.Type.PASSENGER;
            case PASSENGER_REAR:
                return Door.Type.PASSENGER_REAR;
            case TRUNK:
                return Door.Type.TRUNK;
            case BONNET:
                return Door.Type.BONNET;
            case CONVERTIBLE_TOP:
                return Door.Type.CONVERTIBLE_TOP;
            case FOLDABLE_TOP:
                return Door.Type.FOLDABLE_TOP;
            case FUEL_FLAP:
                return Door.Type.FUEL_FLAP;
            case CHARGING_FLAP:
                return Door.Type.CHARGING_FLAP;
            case SPLIT_DOOR_LEFT:
                return Door.Type.SPLIT_DOOR_LEFT;
            case SPLIT_DOOR_RIGHT:
                return Door.Type.SPLIT_DOOR_RIGHT;
            default:
                return null;
        }
    }

    /**
     * Maps the protobuf door state to the API door state.
     *
     * @param doorState The protobuf door state.
     * @return The API door state.
     */
    private static Door.State toDoorState(DoorOuterClass.Door.DoorState doorState) {
        switch (doorState) {
            case OPEN:
                return Door.State.OPEN;
            case CLOSED:
                return Door.State.CLOSED;
            case IMPLAUSIBLE:
                return Door.State.IMPLAUSIBLE;
            case DOOR_STATE_INVALID:
                return Door.State.INVALID;
            case INTERMEDIATE:
                return Door.State.INTERMEDIATE;
            default:
                return null;
        }
    }
}
