package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.VehicleAlarmState;

/**
 * Util class to map the java proto object {@link VehicleAlarmOuterClass.VehicleAlarm} to an
 * SDK {@link VehicleAlarmState}.
 */
public final class VehicleAlarmMapper {

  /**
   * Maps the java proto object {@link VehicleAlarmOuterClass.VehicleAlarm} to an SDK {@link
   * VehicleAlarmState}.
   *
   * @param vehicleAlarmState the protobuf vehicle alarm state to be mapped.
   * @return The {@link VehicleAlarmState}.
   */
  public static VehicleAlarmState toVehicleAlarmState(
      VehicleAlarmOuterClass.VehicleAlarm vehicleAlarmState) {
    // A missing alarm state yields null rather than a default of OFF.
    if (!vehicleAlarmState.hasVehicleAlarmState()) {
      return null;
    }

    switch (vehicleAlarmState.getVehicleAlarmState()) {
      case ON:
        return VehicleAlarmState.ON;
      case OFF:
        return VehicleAlarmState.OFF;
      // Any proto value other than ON or OFF also yields null.
      default:
        return null;
    }
  }
}
