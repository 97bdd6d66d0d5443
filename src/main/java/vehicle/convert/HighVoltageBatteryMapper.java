package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.HighVoltageBatteryOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;

import model.HighVoltageBatteryBuilder;

/**
 * Maps High Voltage Batteries from the VelbeTia protobuf to the VelbeTia API.
 */
public final class HighVoltageBatteryMapper {
    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(HighVoltageBatteryMapper.class);

    private HighVoltageBatteryMapper() {

    }

    /**
     * Maps the protobuf class to the API class.
     *
     * @param highVoltageBattery The protobuf class.
     * @return The API class.
     */
    public static HighVoltageBattery map(HighVoltageBatteryOuterClass.HighVoltageBattery highVoltageBattery) {
        HighVoltageBatteryBuilder builder = new HighVoltageBatteryBuilder();
        if (highVoltageBattery.hasHighVoltageBatteryChargingState()) {
            builder.chargingState(toChargingState(highVoltageBattery.getHighVoltageBatteryChargingState()));
        }

        Number newValue = null;
        // The sources are checked in order of priority: the raw value first, then the legacy
        // value, then the plain percentage. Only the first one present is used.
        if (highVoltageBattery.hasHighVoltageBatteryStateOfCharge()) {
            // Convert the raw value into percentages.
            newValue = highVoltageBattery.getHighVoltageBatteryStateOfCharge() * 0.0016d;
        } else if (highVoltageBattery.hasHighVoltageBatteryStateOfChargeLegacy()) {
            // Convert the legacy value into percentages.
            newValue = highVoltageBattery.getHighVoltageBatteryStateOfChargeLegacy() * 0.1d;
        } else if (highVoltageBattery.hasHighVoltageBatteryStateOfChargePercentage()) {
            newValue = highVoltageBattery.getHighVoltageBatteryStateOfChargePercentage();
        } else {
            LOG.info("No valid value for the High Voltage Battery State of Charge was provided");
        }

        // When no source is present, stateOfCharge stays unset on the builder.
        if (newValue != null) {
            builder.stateOfCharge(new Measure(newValue, Unit.PERCENT));
        }
        return builder;
    }

    /**
     * Maps the protobuf enum to the API enum.
     *
     * @param highVoltageBatteryState The protobuf enum.
     * @return The API enum.
     */
    private static HighVoltageBattery.ChargingState toChargingState(HighVoltageBatteryOuterClass.HighVoltageBattery.HighVoltageBatteryState highVoltageBatteryState) {
        switch (highVoltageBatteryState) {
            case NOT_CHARGING:
                return HighVoltageBattery.ChargingState.INACTIVE;
            case CHARGING_ACTIVE:
                return HighVoltageBattery.ChargingState.ACTIVE;
            case CHARGING_PAUSED:
                return HighVoltageBattery.ChargingState.PAUSED;
            case CHARGING_FINISHED:
                return HighVoltageBattery.ChargingState.FINISHED;
            case CHARGING_ERROR:
                return HighVoltageBattery.ChargingState.ERROR;
            default:
                return null;
        }
    }
}
