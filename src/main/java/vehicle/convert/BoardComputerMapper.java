package vehicle.convert;

import de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.BoardComputer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;

import model.BoardComputerBuilder;

/**
 * Maps BoardComputers from the VelbeTia protobuf to the VelbeTia API.
 */
public class BoardComputerMapper {

    /**
     * Maps the protobuf class to the API class.
     *
     * @param boardComputer The protobuf class.
     * @return The API class.
     */
    public static BoardComputer map(
            BoardComputerOuterClass.BoardComputer boardComputer) {
        final BoardComputerBuilder builder = new BoardComputerBuilder();
        if (boardComputer.hasFuelLevel()) {
            // Each field is copied only if present, so missing fields stay unset on the builder
            // rather than being set to zero.
            builder.fuelLevel(new Measure(boardComputer.getFuelLevel(), Unit.LITERS));
        }
        if (boardComputer.hasMileage()) {
            builder.mileage(new Measure(boardComputer.getMileage(), Unit.KILOMETERS));
        }
        if (boardComputer.hasReachConventional()) {
            builder.reachConventional(new Measure(boardComputer.getReachConventional(), Unit.KILOMETERS));
        }
        if (boardComputer.hasReachElectric()) {
            builder.reachElectric(new Measure(boardComputer.getReachElectric(), Unit.KILOMETERS));
        }
        if (boardComputer.hasRunningEnergyConsumption()) {
            builder.runningEnergyConsumption(new Measure(boardComputer.getRunningEnergyConsumption(), Unit.MILLI_WATTS));
        }
        if (boardComputer.hasRunningFuelConsumption()) {
            builder.runningFuelConsumption(new Measure(boardComputer.getRunningFuelConsumption(), Unit.MILLI_LITERS));
        }
        if (boardComputer.hasReachCombined()) {
            builder.reachCombined(new Measure(boardComputer.getReachCombined(), Unit.KILOMETERS));
        }
        if (boardComputer.hasSpeed()) {
            // we need to convert speed (we got in 1/64th of a km/h) to km/h
            builder.speed(new Measure(boardComputer.getSpeed() * 0.015625, Unit.KILOMETERS_PER_HOUR));
        }
        return builder;
    }
}
