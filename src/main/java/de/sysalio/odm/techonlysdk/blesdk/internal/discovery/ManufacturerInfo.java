/*
 * Parses one manufacturer-specific advertisement record into a VIN, a generation and a 16-bit
 * manufacturer ID. parse delegates to parseRecord, which reduces the key to two bytes, checks the
 * payload length and logs both lazily at trace level. It then rejects one legacy combination and
 * decodes the fields. Every failure thrown from parse is a ParseManufacturerDataException, which
 * VehicleScanner catches to drop the advertisement.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import util.BytesFormatter;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Obtained through scanning, represents the last unstructured BLE Vehicle Manufacturer Data advertisement.
 */
public class ManufacturerInfo {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(ManufacturerInfo.class);
    private final BleVehicle.Generation generation;
    private final String vin;
    /**
     * Kept as a signed short, which holds both known keys: 1751 and 1515 are well below 32767.
     */
    private final short manufacturerId;

    private ManufacturerInfo(BleVehicle.Generation generation, String vin, short manufacturerId) {
        this.generation = generation;
        this.vin = vin;
        this.manufacturerId = manufacturerId;
    }

    /**
     * Attempts to create this representation of the manufacturer data.
     *
     * @param manufacturerDataKey    Raw BLE scanned manufacturer id
     * @param manufacturerDataValues Raw BLE scanned manufacturer values
     * @return This object
     * @throws ParseManufacturerDataException if the manufacturer data cannot be parsed
     */
    public static ManufacturerInfo parse(int manufacturerDataKey, byte[] manufacturerDataValues) {
        // A ParseManufacturerDataException passes through unchanged. Any other runtime failure is
        // logged and wrapped, so callers only ever need to catch that one type.
        try {
            return parseRecord(manufacturerDataKey, manufacturerDataValues);
        } catch (ParseManufacturerDataException e) {
            throw e;
        } catch (Exception e) {
            logger.warn("Unknown exception while parsing Manufacturer Data", e);
            throw new ParseManufacturerDataException("Unknown exception while parsing Manufacturer Data", e);
        }
    }

    private static ManufacturerInfo parseRecord(int manufacturerDataKey, byte[] manufacturerDataValues) {
        byte[] companyId = buildManufacturerId(manufacturerDataKey);
        validateData(manufacturerDataValues);
        logger.trace("Manufacturer ID: {}, Manufacturer Data: {}",
                () -> describeManufacturerId(companyId),
                () -> describeManufacturerData(manufacturerDataValues));

        // The byte is promoted to int and shifted arithmetically, so the upper nibble becomes the
        // generation. For example, 0x35 gives 3 (CSM4), while 0xF5 (-11) gives -1, which maps to
        // UNKNOWN.
        byte generationInt = (byte) (manufacturerDataValues[17] >> 4);
        // Reads the two bytes big-endian, so {0x06, 0xD7} becomes 1751.
        short manufacturerId = ByteBuffer.wrap(companyId).getShort();
        // Manufacturer ID 1751 combined with generation 0 is rejected outright, so such a vehicle
        // never reaches the scan results. mapByValue would otherwise have turned it into CSM3_ER.
        if (manufacturerId == 1751 && generationInt == 0) {
            logger.warn("Dropping legacy CSM4 vehicle");
            throw new ParseManufacturerDataException("Dropping legacy CSM4 vehicle");
        }

        // The VIN is the first 17 bytes, decoded with the platform default charset. The length
        // check in validateData guarantees these bytes exist.
        String vin = new String(Arrays.copyOfRange(manufacturerDataValues, 0, 17));
        BleVehicle.Generation generation = BleVehicle.Generation.mapByValue(generationInt);

        return new ManufacturerInfo(generation, vin, manufacturerId);
    }

    /**
     * putInt writes the key big-endian into four bytes, and only bytes 2 and 3, the low 16 bits,
     * are kept. For example, 1751 (0x000006D7) becomes {0x06, 0xD7}, and any higher bits are
     * discarded. An unknown key is only logged as a warning, not rejected.
     */
    private static byte[] buildManufacturerId(int manufacturerDataKey) {
        if (manufacturerDataKey != 1751 && manufacturerDataKey != 1515) {
            logger.warn("The manufacturer ID doesn't match any known value");
        }

        byte[] companyId = Arrays.copyOfRange(ByteBuffer.allocate(4).putInt(manufacturerDataKey).array(), 2, 4);
        if (companyId.length != 2) {
            logger.warn("Manufacturer ID invalid: {}", BytesFormatter.toHex(companyId));
            throw new ParseManufacturerDataException("Manufacturer ID size is invalid!");
        }

        return companyId;
    }

    /**
     * Requires at least 19 bytes. A null or shorter payload throws ParseManufacturerDataException
     * before any index is read.
     */
    private static void validateData(byte[] value) {
        if (value == null) {
            throw new ParseManufacturerDataException("Manufacturer Data is null");
        }
        if (value.length < 19) {
            logger.warn("Invalid manufacturerData {}", BytesFormatter.toHex(value));
            throw new ParseManufacturerDataException("Invalid manufacturer data length.");
        }
    }

    /**
     * These helpers feed the lazy suppliers of the trace call in parseRecord, rendering bytes as
     * hex.
     */
    private static Object describeManufacturerId(byte[] companyId) {
        return BytesFormatter.toHex(companyId);
    }

    private static Object describeManufacturerData(byte[] value) {
        return BytesFormatter.toHex(value);
    }

    public BleVehicle.Generation getGeneration() {
        return generation;
    }

    public String getVin() {
        return vin;
    }
}
