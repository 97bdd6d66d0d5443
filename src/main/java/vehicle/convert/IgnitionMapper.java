package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.IgnitionOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;

import model.IgnitionBuilder;

/**
 * Maps an Ignition from the VelbeTia protobuf to the VelbeTia API.
 */
public final class IgnitionMapper {

    /**
     * Maps the protobuf class to the API ignition.
     *
     * @param ignition The protobuf class.
     * @return The API class. Never null.
     */
    public static Ignition map(IgnitionOuterClass.Ignition ignition) {
        IgnitionBuilder builder = new IgnitionBuilder();
        if (ignition.hasIgnitionState()) {
            builder.state(toIgnitionState(ignition.getIgnitionState()));
        }
        if (ignition.hasRemainingIgnitionTime()) {
            // The remaining time is passed through unchanged; no unit conversion is done here.
            builder.remainingTime(ignition.getRemainingIgnitionTime());
        }
        return builder;
    }

    /**
     * Maps the protobuf enum to the API enum.
     *
     * @param ignitionState Ignition state.
     * @return The API ignition state.
     */
    private static Ignition.State toIgnitionState(IgnitionOuterClass.Ignition.IgnitionState ignitionState) {
        // Only GRANTED and DENIED are mapped; every other value sets the state to null.
        switch (ignitionState) {
            case GRANTED:
                return Ignition.State.GRANTED;
            case DENIED:
                return Ignition.State.DENIED;
            default:
                return null;
        }
    }
}
