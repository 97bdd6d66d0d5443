/*
 * Converts vehicle and booking objects read from the API into the application's own model types.
 * The public convert methods build each model object field by field. Enum fields go through
 * private overloads that search a static map for the API constant and return the model key paired
 * with it. A null enum stays null, while an API constant missing from its map throws
 * IllegalArgumentException.
 */
package com.prironia.communication.service.openapi;

import com.prironia.model.Location;
import com.prironia.model.Reservation;
import com.prironia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.syvodor.maps.model.LatLng;

@SuppressWarnings("PMD.ClassNamingConventions")
public final class DtoConverter {

	/**
	 * Each map is keyed by the model constant, with the API constant as the value. The lookups
	 * scan the values, so each API constant should appear at most once for the result to be
	 * unique.
	 */
	private static final Map<com.prironia.model.Vehicle.Engine, Vehicle.Engine> engineMapping = new HashMap<com.prironia.model.Vehicle.Engine, Vehicle.Engine>() {
		{
			put(com.prironia.model.Vehicle.Engine.COMBUSTION, Vehicle.Engine.COMBUSTION);
			put(com.prironia.model.Vehicle.Engine.ELECTRIC, Vehicle.Engine.ELECTRIC);
		}
	};

	private static final Map<com.prironia.model.Vehicle.Condition, Vehicle.Condition> conditionMapping = new HashMap<com.prironia.model.Vehicle.Condition, Vehicle.Condition>() {
		{
			// The model's BAD pairs with the API's UNACCEPTABLE, so an UNACCEPTABLE exterior or
			// interior becomes BAD.
			put(com.prironia.model.Vehicle.Condition.BAD, Vehicle.Condition.UNACCEPTABLE);
			put(com.prironia.model.Vehicle.Condition.GOOD, Vehicle.Condition.GOOD);
		}
	};

	private static final Map<com.prironia.model.Vehicle.HardwareVersion, Vehicle.HardwareVersion> hardwareVersionMapping = new HashMap<com.prironia.model.Vehicle.HardwareVersion, Vehicle.HardwareVersion>() {
		{
			put(com.prironia.model.Vehicle.HardwareVersion.HARDWARE_2, Vehicle.HardwareVersion.HW2);
			put(com.prironia.model.Vehicle.HardwareVersion.HARDWARE_3, Vehicle.HardwareVersion.HW3);
		}
	};
	private static final Map<com.prironia.model.Vehicle.VehicleModel, Vehicle.VehicleModel> vehicleModelMapping = new HashMap<com.prironia.model.Vehicle.VehicleModel, Vehicle.VehicleModel>() {
		{
			put(com.prironia.model.Vehicle.VehicleModel.SMART, Vehicle.VehicleModel.SMART);
			put(com.prironia.model.Vehicle.VehicleModel.ACLASS, Vehicle.VehicleModel.ACLASS);
			put(com.prironia.model.Vehicle.VehicleModel.BCLASS, Vehicle.VehicleModel.BCLASS);
		}
	};

	public static List<com.prironia.model.Vehicle> convertVehicles(List<Vehicle> vehicles, Location userLocation) {

		// The list is sized to the input and filled in input order. It is wrapped unmodifiable, so
		// callers cannot add or remove vehicles.
		List<com.prironia.model.Vehicle> result = new ArrayList<com.prironia.model.Vehicle>(vehicles.size());
		for (Vehicle v : vehicles) {
			result.add(convert(v, userLocation));
		}
		return Collections.unmodifiableList(result);
	}

	@SuppressWarnings("ConstantConditions")
	public static com.prironia.model.Vehicle convert(Vehicle vehicle, Location userLocation) {
		// A missing or empty fuel value counts as 0. Any other text must be a plain integer: for
		// example "42.5" makes Integer.parseInt throw NumberFormatException.
		String fuelLevel = StringUtil.isNullOrEmpty(vehicle.fuel) ? "0" : vehicle.fuel;
		// Latitude and longitude arrive as strings and are parsed with Double.valueOf, so
		// non-numeric coordinates throw NumberFormatException before the builder runs.
		return new com.prironia.model.Vehicle.Builder(vehicle.vin,
				new LatLng(Double.valueOf(vehicle.latitude), Double.valueOf(vehicle.longitude)),
				convert(vehicle.hardwareVersion),
				userLocation, com.prironia.model.Vehicle.Series.fromString(vehicle.buildSeries))
				.numberPlate(vehicle.numberPlate)
				.address(vehicle.address)
				.engineType(convert(vehicle.engineType))
				.exterior(convert(vehicle.exterior))
				.interior(convert(vehicle.interior))
				.fuelLevel(Integer.parseInt(fuelLevel))
				.vehicleModel(convert(vehicle.vehicleModel))
				.childSeat(vehicle.childSeat)
				.bikeRack(vehicle.bikeRack)
				.build();
	}

	private static com.prironia.model.Vehicle.Engine convert(Vehicle.Engine engineType) {
		if (engineType == null) {
			return null;
		}
		// This is a reverse lookup: it scans the entries for one whose value equals the API
		// constant and returns its key. For example, ELECTRIC yields the model's ELECTRIC.
		for (Entry<com.prironia.model.Vehicle.Engine, Vehicle.Engine> entry : engineMapping.entrySet()) {
			if (entry.getValue().equals(engineType)) {
				return entry.getKey();
			}
		}
		throw new IllegalArgumentException("Cannot convertVehicles unknown engine. engine: " + engineType);
	}

	private static com.prironia.model.Vehicle.Condition convert(Vehicle.Condition condition) {
		if (condition == null) {
			return null;
		}
		for (Entry<com.prironia.model.Vehicle.Condition, Vehicle.Condition> entry : conditionMapping.entrySet()) {
			if (entry.getValue().equals(condition)) {
				return entry.getKey();
			}
		}
		throw new IllegalArgumentException("Cannot convertVehicles unknown condition. condition: " + condition);
	}

	private static com.prironia.model.Vehicle.HardwareVersion convert(Vehicle.HardwareVersion hardwareVersion) {
		if (hardwareVersion == null) {
			return null;
		}
		// HW2 becomes HARDWARE_2 and HW3 becomes HARDWARE_3.
		for (Entry<com.prironia.model.Vehicle.HardwareVersion, Vehicle.HardwareVersion> entry : hardwareVersionMapping.entrySet()) {
			if (entry.getValue().equals(hardwareVersion)) {
				return entry.getKey();
			}
		}
		throw new IllegalArgumentException("Cannot convertVehicles unknown hardwareVersion. hardwareVersion: " + hardwareVersion);
	}

	private static com.prironia.model.Vehicle.VehicleModel convert(Vehicle.VehicleModel vehicleModel) {
		if (vehicleModel == null) {
			return null;
		}
		for (Entry<com.prironia.model.Vehicle.VehicleModel, Vehicle.VehicleModel> entry : vehicleModelMapping.entrySet()) {
			if (entry.getValue().equals(vehicleModel)) {
				return entry.getKey();
			}
		}
		throw new IllegalArgumentException("Cannot convertVehicles unknown vehicleModel. vehicleModel: " + vehicleModel);
	}

	/**
	 * Only the booking id and expiration date are kept. The booking date, address and vehicle are
	 * not carried into the Reservation.
	 */
	public static Reservation convert(Booking booking) {
		return new Reservation(booking.bookingId, booking.bookingExpirationDate);
	}

	/**
	 * The constructor is private so the class only offers static conversions and is never
	 * instantiated.
	 */
	private DtoConverter() {
	}
}
