package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug;

import model.ChargingPlugBuilder;

/**
 * Maps Charging Plugs from the VelbeTia protobuf to the VelbeTia API.
 */
public final class ChargingPlugMapper {

    /**
     * Maps the protobuf class to the API plug. All members are allowed to be null.
     *
     * @param chargingPlug The protobuf class.
     * @return The API plug.
     */
    public static ChargingPlug map(ChargingPlugOuterClass.ChargingPlug chargingPlug) {
        final ChargingPlugBuilder builder = new ChargingPlugBuilder();
        // A null input still returns an empty plug rather than null, so callers never get a null
        // result.
        if (chargingPlug == null) {
            // No valid data available.
            return builder;
        }

        // State may not be present.
        if (chargingPlug.hasChargingPlugState()) {
            builder.state(toChargingState(chargingPlug.getChargingPlugState()));
        }

        // State may not be present.
        if (chargingPlug.hasChargingPlugLockState()) {
            builder.lockState(toLockState(chargingPlug.getChargingPlugLockState()));
        }

        return builder;
    }

    /**
     * Maps the protobuf enum to the API enum.
     *
     * @param lockState The protobuf enum.
     * @return The API enum.
     */
    private static ChargingPlug.LockState toLockState(ChargingPlugOuterClass.ChargingPlug.ChargingPlugLockState lockState) {
        switch (lockState) {
            case LOCKED:
                return ChargingPlug.LockState.LOCKED;
            case UNLOCKED:
                return ChargingPlug.LockState.UNLOCKED;
            case PLUG_LOCK_STATE_ERROR:
                return ChargingPlug.LockState.ERROR;
            default:
                // Protobuf values with no API match, including ones added later, map to null
                // instead of throwing.
                return null;
        }
    }

    /**
     * Maps the protobuf enum to the API enum.
     *
     * @param chargingPlugState The protobuf enum.
     * @return The API enum.
     */
    private static ChargingPlug.State toChargingState(ChargingPlugOuterClass.ChargingPlug.ChargingPlugState chargingPlugState) {
        switch (chargingPlugState) {
            case PLUGGED:
                return ChargingPlug.State.PLUGGED;
            case UNPLUGGED:
                return ChargingPlug.State.UNPLUGGED;
            case PLUG_STATE_ERROR:
                return ChargingPlug.State.ERROR;
            default:
                return null;
        }
    }
}
