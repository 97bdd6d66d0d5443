/*
 * Represents a vehicle built from a scanned BleDevice, holding the VIN and generation already
 * parsed into that device's ManufacturerInfo. fromDevice is the only way to create one, and it
 * copies both values from that info. The simulator flag is the only mutable field, and it affects
 * equality but not the hash. Generation.mapByValue turns the generation value read by
 * ManufacturerInfo into an enum constant.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import util.BytesFormatter;

/**
 * Represents a reachable vehicle equipped with an active BLE interface.
 */
public class BleVehicle {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleVehicle.class);
    private final Generation generation;
    private final BleDevice device;
    /**
     * Defaults to false and is the only field that can change after construction. Changing it
     * alters equals but leaves hashCode unchanged.
     */
    private boolean simulator = false;
    private final String vin;

    private BleVehicle(@NonNull BleDevice device, @NonNull String vin, @NonNull Generation generation) {
        this.generation = generation;
        this.device = device;
        this.vin = vin;
    }

    /**
     * Throws IllegalArgumentException for a null device. Otherwise it reads the VIN and generation
     * from the device's ManufacturerInfo. The VIN appears only in the debug log, while the info
     * log shows just the generation.
     */
    @NonNull
    static BleVehicle fromDevice(@NonNull BleDevice device) {
        if (!BleVehicle.isValidDevice(device)) {
            throw new IllegalArgumentException("Attempt to create a vehicle from an invalid device.");
        }
        Generation generation = device.getManufacturerInfo().getGeneration();
        String vin = device.getManufacturerInfo().getVin();
        logger.info("Vehicle with BLE generation {}", generation);
        logger.debug("Vehicle with VIN {} and BLE generation {}",
                () -> vin,
                () -> generation);
        return new BleVehicle(device, vin, generation);
    }

    /**
     * Rejects only null. scanVehicles uses this as a stream filter before fromDevice, which
     * repeats the same check.
     */
    static boolean isValidDevice(BleDevice device) {
        if (device == null) {
            logger.info("BleDevice is null");
            return false;
        }
        return true;
    }

    public BleDevice getDevice() {
        return device;
    }

    public Generation getGeneration() {
        return generation;
    }

    /**
     * All four fields must match, including the simulator flag and the wrapped BleDevice, whose
     * own equality also compares RSSI.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BleVehicle)) {
            return false;
        }

        BleVehicle vehicle = (BleVehicle) obj;

        return  vehicle.vin.compareTo(this.vin) == 0 &&
                vehicle.generation == this.generation &&
                vehicle.simulator == this.simulator &&
                vehicle.device.equals(this.device);
    }

    public String getVin() {
        return vin;
    }

    public boolean isSimulator() {
        return simulator;
    }

    /**
     * Hashes only the VIN. This stays consistent with equals, because vehicles that are equal
     * always share a VIN.
     */
    @Override
    public int hashCode() {
        return vin.hashCode();
    }

    public void setSimulator(boolean simulator) {
        this.simulator = simulator;
    }

    /**
     * Leaves out the VIN and the device, in line with logging the VIN only at debug level.
     */
    @Override
    public String toString() {
        return "BleVehicle{" +
                "generation=" + generation +
                ", isSimulator=" + simulator +
                '}';
    }

    public enum Generation {
        CSM3_ER, CSM3_IS, CSM3_COMBOX, CSM4, CSM4R, FBD5, UNKNOWN;

        /**
         * The values 0x00 to 0x05 map to constants in declaration order. Anything else, including
         * the negative values that ManufacturerInfo's signed shift can produce, logs a warning and
         * yields UNKNOWN.
         */
        static Generation mapByValue(byte value) {
            switch (value) {
                case 0x00:
                    return CSM3_ER;
                case 0x01:
                    return CSM3_IS;
                case 0x02:
                    return CSM3_COMBOX;
                case 0x03:
                    return CSM4;
                case 0x04:
                    return CSM4R;
                case 0x05:
                    return FBD5;
                default:
                    logger.warn("Generation unknown for value '{}'", BytesFormatter.byteToHex(value));
                    return UNKNOWN;
            }
        }
    }
}
