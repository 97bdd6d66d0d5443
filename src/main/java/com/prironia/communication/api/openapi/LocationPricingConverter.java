/*
 * Turns a location pricing response into model values: one free-minute price taken from the common
 * tariff parameters, and a map from vehicle series to pricing built from the per-model parameters.
 * Each model entry is folded into one VehiclePricing by getVehiclePricing, then stored under every
 * series its model code covers, so several series can share one instance.
 */
package com.prironia.communication.api.openapi;

import com.prironia.communication.api.openapi.dto.pricing.LocationPricingResponse;
import com.prironia.communication.api.openapi.dto.pricing.ModelParametersDto;
import com.prironia.communication.api.openapi.dto.pricing.ModelPricingDto;
import com.prironia.model.Vehicle;
import com.prironia.model.pricing.VehiclePricing;
import com.prironia.model.rentals.Distance;
import com.prironia.utils.LogWrapper;

import java.util.HashMap;

public final class LocationPricingConverter {

	public static Float extractFreeMinutePrice(LocationPricingResponse locationPricingResponse) {
		// Scans in order and returns the first "freeMinutePrice" value parsed as a Float, or null
		// when no entry has that name; a non-numeric value throws NumberFormatException.
		for (ModelPricingDto parameterDto : locationPricingResponse.commonTariffParameters) {
			if (parameterDto.parameter.equals("freeMinutePrice")) {
				return Float.valueOf(parameterDto.value);
			}
		}
		return null;
	}

	public static HashMap<Vehicle.Series, VehiclePricing> extractVehiclesPricingMap(LocationPricingResponse locationPricingResponse) {
		HashMap<Vehicle.Series, VehiclePricing> vehiclesPricingMap = new HashMap<>();

		for (ModelParametersDto modelParameterDto : locationPricingResponse.vehicleModelTariffParameters) {
			// Pricing is built before the code is checked, so an unknown code still parses its
			// parameters but only logs and adds no entry.
			VehiclePricing vehiclePricing = getVehiclePricing(modelParameterDto);
			// "SMART", "BCLASS" and "CLA" each put the same object under two series; if a model
			// code appears twice, the later entry overwrites the earlier one.
			switch (modelParameterDto.vehicleModelCode) {
				case "SMART":
					vehiclesPricingMap.put(Vehicle.Series.SMART_451, vehiclePricing);
					vehiclesPricingMap.put(Vehicle.Series.SMART_453, vehiclePricing);
					break;
				case "SMART4":
					vehiclesPricingMap.put(Vehicle.Series.SMART_FORFOUR_453, vehiclePricing);
					break;
				case "ACLASS":
					vehiclesPricingMap.put(Vehicle.Series.A_CLASS, vehiclePricing);
					break;
				case "BCLASS":
					vehiclesPricingMap.put(Vehicle.Series.B_CLASS, vehiclePricing);
					vehiclesPricingMap.put(Vehicle.Series.B_CLASS_ELECTRIC, vehiclePricing);
					break;
				case "GLA":
					vehiclesPricingMap.put(Vehicle.Series.GLA, vehiclePricing);
					break;
				case "CLA":
					vehiclesPricingMap.put(Vehicle.Series.CLA, vehiclePricing);
					vehiclesPricingMap.put(Vehicle.Series.CLA_SHOOTING_BRAKE, vehiclePricing);
					break;
				default:
					LogWrapper.e("Unknown vehicle model " + modelParameterDto.vehicleModelCode);
			}
		}
		return vehiclesPricingMap;
	}

	private static VehiclePricing getVehiclePricing(ModelParametersDto vehicleModelParameterDto) {
		VehiclePricing.VehiclePricingBuilder builder = VehiclePricing.builder();
		// Parameter names not listed in the cases are ignored, so a builder field with no matching
		// entry keeps the builder's default; a repeated name overwrites with the later value.
		for (ModelPricingDto modelPricingDto : vehicleModelParameterDto.modelSpecificTariffParameters) {
			switch (modelPricingDto.parameter) {
				case "driveMinutesPrice":
					builder.driveMinutesPrice(Float.valueOf(modelPricingDto.value));
					break;
				case "driveDistanceUnitPrice":
					builder.driveDistancePrice(Float.valueOf(modelPricingDto.value));
					break;
				case "parkMinutesPrice":
					builder.parkMinutesPrice(Float.valueOf(modelPricingDto.value));
					break;
				case "driveDistanceUnit":
					builder.distanceUnit(Distance.Unit.safeValueOf(modelPricingDto.value));
			}
		}
		return builder.build();
	}
}
