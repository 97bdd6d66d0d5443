/*
 * Converts parsed API response objects into the app's model objects: locations, gas stations,
 * zones, Daltemex entries and location pricing. Before each location is built, its credit flag is
 * set from the toggle list whose country matches. Each vehicle filter array becomes a list of enum
 * values, or null when the location has no filters. Zones whose type cannot be mapped are dropped.
 * All methods are static and keep no state between calls.
 */
package com.prironia.communication.api.openapi;

import android.support.annotation.Nullable;

import com.prironia.communication.api.openapi.dto.C2gCreditToggleDto;
import com.prironia.communication.api.openapi.dto.LocationAttrsDto;
import com.prironia.communication.api.openapi.dto.LocationDto;
import com.prironia.communication.api.openapi.dto.DaltemexDto;
import com.prironia.communication.api.openapi.dto.DaltemexResponse;
import com.prironia.communication.api.openapi.dto.PlacemarkDto;
import com.prironia.communication.api.openapi.dto.PlacemarkResponse;
import com.prironia.communication.api.openapi.dto.ZoneDto;
import com.prironia.communication.api.openapi.dto.ZoneResponse;
import com.prironia.communication.api.openapi.dto.ZoneTypeDto;
import com.prironia.communication.api.openapi.dto.pricing.LocationPricingResponse;
import com.prironia.model.GasStation;
import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.model.Zone;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import net.syvodor.maps.model.LatLng;

public class OpenApiConverter {

  public static List<Location> convertLocations(List<LocationDto> dtos, List<C2gCreditToggleDto> creditToggles) {
    List<Location> locations = new ArrayList<>(dtos.size());
    for (LocationDto dto : dtos) {
      // The flag is written onto the DTO before convert(dto) runs because convert copies it from
      // that field; swapping the two lines would pass the DTO's previous value.
      dto.car2goCreditsActive = checkIfCreditToggleActiveForLocation(dto, creditToggles);
      Location location = convert(dto);
      locations.add(location);
    }
    return locations;
  }

  private static boolean checkIfCreditToggleActiveForLocation(LocationDto locationDto, List<C2gCreditToggleDto> creditToggleDtoList) {
    // Countries are compared case-insensitively, so "DE" matches "de", and null toggle entries are
    // skipped; no match or an inactive toggle makes the result false.
    C2gCreditToggleDto creditToggleDto = Collections3.tryFind(creditToggleDtoList,
        c -> c != null && c.isoCountry.toLowerCase(Locale.getDefault()).equals(locationDto.isoCountry.toLowerCase(Locale.getDefault())));
    return creditToggleDto != null && creditToggleDto.active;
  }

  /**
   * When activeVehicleFilters is null, all four filter lists passed to Location are null, not
   * empty.
   */
  public static Location convert(LocationDto dto) {
    return new Location(
        dto.locationId,
        dto.legalEntityId,
        dto.locationName,
        dto.isoCountry,
        dto.mapSection.center,
        dto.locationAliases,
        dto.vserverMqttUri,
        dto.car2goCreditsActive,
        convertLocationNonVehicleTypeAttrs(dto.activeVehicleFilters),
        convertLocationVehicleTypeAttrs(dto.activeVehicleFilters),
        convertLocationEngineTypes(dto.activeVehicleFilters),
        convertLocationHardwareVersion(dto.activeVehicleFilters)
    );
  }

  @Nullable
  private static List<Vehicle.HardwareVersion> convertLocationHardwareVersion(LocationAttrsDto attrs) {
    List<Vehicle.HardwareVersion> hardwareVersions = null;
    if (attrs != null) {
      // Once attrs is present, its hardwareVersion array is read without a null check.
      hardwareVersions = new ArrayList<>(attrs.hardwareVersion.length);
      for (String hardwareVersion : attrs.hardwareVersion) {
        hardwareVersions.add(Vehicle.HardwareVersion.fromString(hardwareVersion));
      }
    }
    return hardwareVersions;
  }

  @Nullable
  private static List<Vehicle.Engine> convertLocationEngineTypes(LocationAttrsDto attrs) {
    List<Vehicle.Engine> engineTypes = null;
    if (attrs != null) {
      engineTypes = new ArrayList<>(attrs.engineType.length);
      for (String engineType : attrs.engineType) {
        Vehicle.Engine engine;
        // Only the exact string "CE" maps to COMBUSTION; every other value, including "ce" or an
        // empty string, maps to ELECTRIC.
        if (engineType.equals("CE")) {
          engine = Vehicle.Engine.COMBUSTION;
        } else {
          engine = Vehicle.Engine.ELECTRIC;
        }
        engineTypes.add(engine);
      }
    }
    return engineTypes;
  }

  @Nullable
  private static List<Vehicle.Series> convertLocationVehicleTypeAttrs(LocationAttrsDto attrs) {
    List<Vehicle.Series> vehicleTypeAttrs = null;
    if (attrs != null) {
      int buildSeriesCount = attrs.buildSeries.length;
      vehicleTypeAttrs = new ArrayList<>(buildSeriesCount);
      for (int i = 0; i < buildSeriesCount; i++) {
        String buildSerie = attrs.buildSeries[i];
        vehicleTypeAttrs.add(Vehicle.Series.fromString(buildSerie));
      }
    }
    return vehicleTypeAttrs;
  }

  @Nullable
  private static List<VehicleAttrs> convertLocationNonVehicleTypeAttrs(LocationAttrsDto attrs) {
    List<VehicleAttrs> locationAttrs = null;
    if (attrs != null) {
      // The capacity is two because only two attributes can be added; with attrs present but
      // neither attribute set, the result is an empty list rather than null.
      locationAttrs = new ArrayList<>(2);
      if (locationHasAttr(attrs.childSeat)) {
        locationAttrs.add(VehicleAttrs.CHILD_SEAT);
      }
      if (locationHasAttr(attrs.bikeRack)) {
        locationAttrs.add(VehicleAttrs.BIKE_RACK);
      }
    }
    return locationAttrs;
  }

  private static boolean locationHasAttr(boolean[] attrArray) {
    // Traced cases: null or {} gives false, {true} gives true, {false} gives false, and any array
    // with two or more elements gives true whatever its values.
    return attrArray != null && attrArray.length > 0 && (attrArray[0] || attrArray.length > 1);
  }

  public static List<GasStation> convert(PlacemarkResponse response) {
    List<GasStation> gasStations = new ArrayList<>(response.placemarks.size());
    for (PlacemarkDto placemark : response.placemarks) {
      gasStations.add(new GasStation(placemark.coordinates, placemark.name));
    }
    return gasStations;
  }

  public static List<Zone> convert(ZoneResponse response) {
    List<Zone> operationAreas = new ArrayList<>(response.placemarks.size());
    for (ZoneDto oa : response.placemarks) {
      Zone zone = convert(oa);
      // A null type comes from the default branch of the ZoneTypeDto conversion, so zones with
      // unrecognised types are left out of the result.
      if (zone.type != null) {
        operationAreas.add(zone);
      }
    }
    return operationAreas;
  }

  public static Zone convert(ZoneDto oa) {
    return new Zone(oa.name, convert(oa.zoneType), convert(oa.coordinates));
  }

  // Coordinates come as flat (longitude, latitude, altitude) triples
  public static List<LatLng> convert(List<Double> coordinates) {
    List<LatLng> latLngs = new ArrayList<>();

    // The index advances by three and the altitude is ignored; for example, {13.4, 52.5, 0.0}
    // yields LatLng(52.5, 13.4). With a single trailing value, get(i + 1) throws.
    for (int i = 0; i < coordinates.size(); i+=3) {
      double longitude = coordinates.get(i);
      double latitude = coordinates.get(i + 1);
      latLngs.add(new LatLng(latitude, longitude));
    }

    return latLngs;
  }

  private static Zone.Type convert(ZoneTypeDto zoneTypeDto) {
    Zone.Type type;

    switch (zoneTypeDto) {
      case INCLUDED:
        type = Zone.Type.INCLUDED;
        break;

      case EXCLUDED:
        type = Zone.Type.EXCLUDED;
        break;

      case PARKING:
        type = Zone.Type.PARKING;
        break;

      default:
        // The warning is logged, and the null return tells the list conversion to drop the zone.
        LogWrapper.w("Unknown operation area type cannot be converted. type: " + zoneTypeDto);
        type = null;
    }

    return type;
  }

  public static List<Daltemex> convert(DaltemexResponse response) {
    List<Daltemex> parkspots = new ArrayList<>(response.placemarks.size());
    for (DaltemexDto placemark : response.placemarks) {
      // Every daltemex is built with an empty trailing list.
      parkspots.add(new Daltemex(placemark.name, placemark.coordinates, placemark.totalCapacity, placemark.usedCapacity, placemark.chargingPole, Collections.emptyList()));
    }
    return parkspots;
  }

  public static LocationPricing convert(LocationPricingResponse responseBody) {
    final int locationId = responseBody.locationId;
    // Currency.getInstance throws IllegalArgumentException when the code is not a known ISO 4217
    // currency.
    Currency currency = Currency.getInstance(responseBody.currencyCode);

    // The free-minute price and the per-vehicle pricing map are both taken from the same response
    // by LocationPricingConverter.
    return new LocationPricing(
        locationId,
        currency,
        LocationPricingConverter.extractFreeMinutePrice(responseBody),
        LocationPricingConverter.extractVehiclesPricingMap(responseBody)
    );
  }
}
