package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState;

/**
 * Maps CentralLocking from the VelbeTia protobuf to the VelbeTia API.
 */
public final class CentralLockingMapper {

    /**
     * Maps the protobuf class to the API enum.
     *
     * @param centralLocking The protobuf class.
     * @return The API enum.
     */
    public static CentralLockingState map(CentralLockingOuterClass.CentralLocking centralLocking) {
        // A missing state and an unknown protobuf value both return null rather than INVALID. Only
        // CENTRAL_LOCK_STATE_INVALID maps to INVALID.
        if (!centralLocking.hasCentralLockingState()) {
            return null;
        }

        switch (centralLocking.getCentralLockingState()) {
            case NONE:
                return CentralLockingState.NONE;
            case LOCKED_ALL:
                return CentralLockingState.LOCKED_ALL;
            case LOCKED_PARTIALLY:
                return CentralLockingState.LOCKED_PARTIALLY;
            case SECURED:
                return CentralLockingState.SECURED;
            case UNLOCKED_ALL:
                return CentralLockingState.UNLOCKED_ALL;
            case CENTRAL_LOCK_STATE_INVALID:
                return CentralLockingState.INVALID;
            default:
                return null;
        }
    }
}
