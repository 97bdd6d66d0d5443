package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.EngineOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState;

/**
 * Maps Engine info from the VelbeTia protobuf to the VelbeTia API.
 */
public final class EngineMapper {

    /**
     * Maps the protobuf class to the API enum.
     *
     * @param engine The protobuf class.
     * @return The API enum. Null if the input does not contain the relevant information.
     */
    public static EngineState map(EngineOuterClass.Engine engine) {
        // A missing state and unknown states both give null, so callers cannot tell them apart.
        if (!engine.hasEngineState()) {
            return null;
        }

        switch (engine.getEngineState()) {
            case ON:
                return EngineState.ON;
            case OFF:
                return EngineState.OFF;
            default:
                return null;
        }
    }
}
