/*
 * Holds app-wide session state in one eagerly created instance: per-location vehicle lists keyed
 * by VIN, the current driver, booking, rented vehicle, selected vehicle and damages. Vehicle-list
 * methods and the selected-vehicle accessors are synchronized on the instance. A delta for a
 * location with no full list yet is queued, and setVehicleList replays it by passing that
 * location's VIN map to the delta's apply method. So a location's list only exists after
 * setVehicleList, and until then updateVehicleList only queues.
 */
package com.prironia.android.cow.workflow;

import com.prironia.android.alvarix.model.Driver;
import com.prironia.android.alvarix.vehicle.DamageDto;
import com.prironia.android.cow.common.driver.BookingDto;
import com.prironia.android.cow.common.vehicle.VehicleDto;
import com.prironia.android.cow.model.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DataStore {

    /**
     * Created when the class loads, so getInstance needs no null check or locking.
     */
    private static DataStore instance = new DataStore();

    private Driver driver;

    /**
     * Starts as an empty array, so getDamages returns a non-null array until setDamages is given
     * null.
     */
    private DamageDto[] damages = new DamageDto[0];

    /*
     * Map vehicle lists of different connected locations
     * Key = ID of location
     * Value = map of vehicles --> key = vehicle VIN / value = VehicleDto
     */
    private Map<Long, Map<String, VehicleDto>> mapLocationIdToVehicleList = new HashMap<Long, Map<String, VehicleDto>>();

    /**
     * Deltas received before their location's full list arrived; they are applied when that
     * location's list is set.
     */
    private Collection<VehicleListDelta> cachedVehicleListDeltas = new ArrayList<VehicleListDelta>();

    /** Location ID of each cached delta, in the same order as cachedVehicleListDeltas. */
    private Collection<Long> cachedVehicleListDeltaLocationIds = new ArrayList<Long>();

    private Vehicle rentedVehicle;

    private BookingDto booking;

    private VehicleDto selectedVehicle;

    private DataStore() {
        booking = null;
        // The rented vehicle is assigned only here; removeVehicleData calls clear on it instead of
        // replacing it, so references callers already hold stay valid.
        rentedVehicle = new Vehicle();
        driver= null;
        selectedVehicle = null;
    }

    public static DataStore getInstance() {
        return instance;
    }

    /**
     * Builds the list keyed by VIN, so a duplicate VIN keeps the last entry; then replays cached
     * deltas of this location in arrival order (each add before its remove) and removes them from the cache.
     */
    public synchronized void setVehicleList(Collection<VehicleDto> vehicleList, long locationId) {
        Map<String, VehicleDto> mapVehicleList = new HashMap<String, VehicleDto>();
        for (VehicleDto vehicleDto : vehicleList) {
            mapVehicleList.put(vehicleDto.getVin(), vehicleDto);
        }
        
        // The two iterators advance one step each per loop and remove together, which keeps both
        // caches the same length and order; for example, with cache [addA@5, removeA@5, addB@7]
        // and locationId 5, the first two are applied and removed and addB@7 stays queued.
        Iterator<VehicleListDelta> deltaIterator = cachedVehicleListDeltas.iterator();
        Iterator<Long> deltaLocationIdIterator = cachedVehicleListDeltaLocationIds.iterator();
        while (deltaIterator.hasNext()) {
            VehicleListDelta vehicleListDelta = deltaIterator.next();
            if (deltaLocationIdIterator.next().longValue() == locationId) {
                vehicleListDelta.apply(mapVehicleList);
                deltaIterator.remove();
                deltaLocationIdIterator.remove();
            }
        }

        // The map is stored only after the cached deltas are applied, and all of this happens
        // under the same lock, so no reader sees the list without them.
        mapLocationIdToVehicleList.put(locationId, mapVehicleList);
    }
    
    public synchronized void updateVehicleList(VehicleListDelta addDeltaList, VehicleListDelta removeDeltaList, long locationId) {
        
        // For a known location, adds are applied before removes; otherwise both deltas are queued
        // with the location ID, add first, so setVehicleList replays them in that order.
        if (mapLocationIdToVehicleList.containsKey(locationId)) {
            Map<String, VehicleDto> map = mapLocationIdToVehicleList.get(locationId);
            
            addDeltaList.apply(map);
            removeDeltaList.apply(map);
        } else {
            cachedVehicleListDeltas.add(addDeltaList);
            cachedVehicleListDeltaLocationIds.add(locationId);
            cachedVehicleListDeltas.add(removeDeltaList);
            cachedVehicleListDeltaLocationIds.add(locationId);
        }
    }

    public synchronized Collection<VehicleDto> getVehicleList(long locationId) {
        if (mapLocationIdToVehicleList.containsKey(locationId)) {
            Map<String, VehicleDto> map = mapLocationIdToVehicleList.get(locationId);
            // Returns a new list, so callers can iterate while later deltas change the map; the
            // VehicleDto objects themselves are shared.
            return new ArrayList<VehicleDto>(map.values());
        } else {
            // An unknown location gives an immutable empty list, never null.
            return Collections.emptyList();
        }
    }
    
    public synchronized boolean isVehicleListAvailable(long locationId) {
        return mapLocationIdToVehicleList.containsKey(locationId);
    }

    public synchronized void dropVehicleList(long locationId) {
        // Only the stored list is dropped; deltas still queued for this location stay in the
        // cache.
        mapLocationIdToVehicleList.remove(Long.valueOf(locationId));
    }

    public void setDamages(DamageDto[] damages) {
        this.damages = damages;
    }

    public DamageDto[] getDamages() {
        return damages;
    }

    public BookingDto getBooking() {
        return booking;
    }

    public void setBooking(BookingDto booking) {
        this.booking = booking;
    }

    public void cancelBooking() {
        this.booking = null;
    }

    /**
     * Clears the booking, then the rented vehicle data and selected vehicle, then the driver.
     */
    public void clearDriverAndVehicle() {
        cancelBooking();
        removeVehicleData();
        setDriver(null);
    }

    public Vehicle getRentedVehicle() {
        return rentedVehicle;
    }

    public void removeVehicleData() {
        rentedVehicle.clear();
        selectedVehicle = null;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public synchronized void setSelectedVehicle(String vin) {
        // Searches every location's map and takes the first match in HashMap iteration order; a
        // VIN found in no list sets the selection to null.
        selectedVehicle = findVehicleInMap(vin, mapLocationIdToVehicleList.values());
    }

    public synchronized VehicleDto getSelectedVehicle() {
        return this.selectedVehicle;
    }

    private VehicleDto findVehicleInMap(String vin, Collection<Map<String, VehicleDto>> sourceList) {
        for (Map<String, VehicleDto> currentMap : sourceList) {
            VehicleDto vehicleDto = currentMap.get(vin);
            if (vehicleDto != null) {
                return vehicleDto;
            }
        }
        return null;
    }
}
