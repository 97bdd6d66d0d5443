package com.prironia.android.cow.model;

import com.prironia.android.alvarix.vehicle.VehicleCoreDto;
import com.prironia.android.alvarix.vehicle.VehicleStatusDto;
import com.prironia.android.cow.common.vehicle.KeyCardHolderDto;
import com.prironia.android.cow.workflow.SyveFenCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle holds the current state of a vehicle. Furthermore it
 * gives access to generic data.
 */
public class Vehicle {
    /**
     * Fallback only: getVin prefers a VIN from the core dto, vehicle status or key card holder,
     * and returns this value only when those give none.
     */
    private String vin;

    /**
     * The state routines need a flag as indicator if something has changed their condition.
     */
    private boolean cardRemovedIgnOffOld = false;
    private boolean cardRemovedIgnOffNew = false;
    private boolean connectionStateChanged = false;

    /**
     * The vehicle status is the current state of the vehicle. Is
     * it connected or not, etc.
     */
    private VehicleStatusDto vehicleStatus = null;

    /**
     * The key card holder status is designated to contain the state of the key card holder.
     */
    private KeyCardHolderDto keyCardHolderStatus = null;

    /**
     * The vehicle core dto contains the basic vehicle data.
     */
    private VehicleCoreDto vehicleCoreDto = null;

    /**
     * Checks the criteria related to the "End Rental" process.
     */
    private SyveFenCriteriaValidator syveFenCriteriaValidator = new SyveFenCriteriaValidator();


    /**
     * Timestamp of starting rental.
     */
    private Long rentalStartTimestamp = null;

    /**
     * Updates the vehicle status and the key card holder status, remembering the fueling
     * condition before and after the update.
     * @param vehicleStatusDto The vehicle status dto.
     * @param keyCardHolderDto The key card holder dto.
     */
    public void updateVehicleState(VehicleStatusDto vehicleStatusDto, KeyCardHolderDto keyCardHolderDto) {
        // Remember the current state.
        cardRemovedIgnOffOld = isFuelingCardRemovedAndIgnitionOff();

        // Set the new state.
        setVehicleStatus(vehicleStatusDto);
        // Both statuses must be set before the new fueling state is read, because
        // isFuelingCardRemovedAndIgnitionOff looks at both of them.
        setKeyCardHolderStatus(keyCardHolderDto);

        // Remember the new state.
        cardRemovedIgnOffNew = isFuelingCardRemovedAndIgnitionOff();
    }

    protected void setVehicleStatus(VehicleStatusDto vehicleStatusDto) {
        // A first update (no previous status) or a null status always counts as a connection
        // change. The flag is recomputed on every update, so it only reflects the latest one.
        connectionStateChanged = false;
        if (vehicleStatus == null || vehicleStatusDto == null ||
            vehicleStatus.getConnected() != vehicleStatusDto.getConnected()) {
            connectionStateChanged = true;
        }
        vehicleStatus = vehicleStatusDto;
    }

    protected void setKeyCardHolderStatus(KeyCardHolderDto keyCardHolderDto) {
        keyCardHolderStatus = keyCardHolderDto;
    }

    public void setVehicleCoreDto(VehicleCoreDto vehicleCoreDto) {
        this.vehicleCoreDto = vehicleCoreDto;
    }

    /**
     * Provides the required information to end a rental.
     * @param considerConnectionState True to consider whether the vehicle is "connected" or not; otherwise False.
     * @return An array of SyveFenCriteria. If the array is empty, no criterias are missing otherwise
     * it only contains the missing criteria.
     */
    public SyveFenCriteria[] getMissingSyveFenCriteria(boolean considerConnectionState) {
        // Reads the current vehicleStatus and keyCardHolderStatus of this Vehicle through the
        // inner validator.
        return syveFenCriteriaValidator.getMissingSyveFenCriteria(considerConnectionState);
    }

    /**
     * This is a convenience method on explicitly asking if is the vehicle status information is available. If
     * no connectivity state is available, the return value will be null. If we are connected, we will get the value
     * true. If we are disconnected, we will get the value false.
     * @return The value of the "isConnected" flag.
     */
    public Boolean isConnected() {
        return (vehicleStatus == null) ? null : vehicleStatus.getConnected();
    }

    public boolean hasConnectionStateChanged() {
        return connectionStateChanged;
    }

    /**
     * We are fueling if before the last update the card was not out with the ignition off,
     * and after it the card is out and the ignition off.
     * @return True, if we are fueling; otherwise, false.
     */
    public boolean isFuelingActive() {
        // True only on the update that brings the change. Example: old false and new true gives
        // true, and the next update with the same readings gives old true and new true, so false.
        return (!cardRemovedIgnOffOld && cardRemovedIgnOffNew);
    }

    /**
     * Resets the data and the VIN but keeps the fueling flags, the connection-change flag and
     * rentalStartTimestamp.
     */
    public void clear() {
        keyCardHolderStatus = null;
        vehicleCoreDto = null;
        vehicleStatus = null;
        vin = null;
    }

    /**
     * We are "Fueling" if CARD OUT and CONTACT OFF.
     * @return True if the vehicle data indicates that we are fueling; otherwise, False.
     */
    protected boolean isFuelingCardRemovedAndIgnitionOff() {
        boolean isFueling = false;

        // With either status missing, or either reading unknown (null), the result is false. An
        // unknown reading is never taken as fueling.
        if (vehicleStatus != null && keyCardHolderStatus !=null) {
            Boolean isIgnitionOn = vehicleStatus.isIgnitionOn();
            Boolean isfuelingCardInHolder = keyCardHolderStatus.isFuelingCardInHolder();

            if (isIgnitionOn != null && isfuelingCardInHolder != null) {
                if (isIgnitionOn == false && isfuelingCardInHolder == false) {
                    isFueling = true;
                }
            }
        }

        return isFueling;
    }

    public int getMileage() {
        // Returns -1 when no status or no mileage is known, so callers can tell it apart from a
        // real reading of 0.
        int result = -1;
        if (vehicleStatus != null) {
            Integer vehicleStatusMileage = vehicleStatus.getMileageKm();
            if (vehicleStatusMileage != null) {
                result = vehicleStatusMileage.intValue();
            }
        }
        return result;
    }

  public int getFuellevel() {
      // Returns -1 when no status or no fuel level is known, the same as getMileage.
      int result = -1;
      if (vehicleStatus != null) {
          Integer fuellevel = vehicleStatus.getFuellevel();
          if (fuellevel != null) {
              result = fuellevel.intValue();
          }
      }
    return result;
  }

  public String getFuelType() {
    return (vehicleCoreDto == null) ? null : vehicleCoreDto.getFuelType();
  }

  public String getFuelingPin() {
    return (vehicleCoreDto == null) ? null : vehicleCoreDto.getFuelPin();
  }

  public String getNumberplate() {
    return (vehicleCoreDto == null) ? null : vehicleCoreDto.getNumberPlate();
  }

  public Long getLocationId() {
    return (vehicleCoreDto == null) ? null : vehicleCoreDto.getLocationId();
  }

  public List<String> getAttributes() {
      // With no core dto this returns a new empty list, not null, so callers can iterate it
      // without a check.
      return (vehicleCoreDto == null) ? new ArrayList<String>(0) : vehicleCoreDto.getAttributes();
  }

  public String getBuildSeries() {
      return (vehicleCoreDto == null) ? null : vehicleCoreDto.getBuildSeries();
  }

  public String getPrimaryColor() {
      return (vehicleCoreDto == null) ? null : vehicleCoreDto.getPrimaryColor();
  }

  public String getSecondaryColor() {
      return (vehicleCoreDto == null) ? null : vehicleCoreDto.getSecondaryColor();
  }

    /** true if the cable is currently plugged into a charging station */
    public Boolean isChargingCablePlugged() {
        return (vehicleStatus == null) ? null : vehicleStatus.isChargingCablePlugged();
    }

    /** true if the battery is currently charging */
    public Boolean isCharging() {
        return (vehicleStatus == null) ? null : vehicleStatus.isCharging();
    }

    public long getVehicleStatusTimestamp() {
        // Returns 0 when no status is known.
        return (vehicleStatus == null) ? 0 : vehicleStatus.getTimestamp();
    }

  public String getVin() {
    // This local shadows the field this.vin. The vin == null tests below are always true, so the
    // source is simply the first non-null dto in the order core, status, key card holder, even if
    // its getter returns null.
    String vin = null;
    if (vehicleCoreDto != null) {
        vin = vehicleCoreDto.getVin();
    } else if (vin == null && vehicleStatus != null) {
        vin = vehicleStatus.getVin();
    } else if (vin == null && keyCardHolderStatus != null) {
        vin = keyCardHolderStatus.getVin();
    }
      // Falls back to the VIN set through setVin only when the chosen dto gives none.
      return vin == null ? this.vin : vin;
  }

  public void setVin(String s) {
      vin = s;
  }

    public Long getRentalStartTimestamp() {
        return rentalStartTimestamp;
    }

    public void setRentalStartTimestamp(Long rentalStartTimestamp) {
        this.rentalStartTimestamp = rentalStartTimestamp;
    }

    /**
     * This is an internal class. It is intended to take information to find out if all end rental
     * criterias are met. If additional criterias are added in the future, this class needs to be modified as well.
     */
    private class SyveFenCriteriaValidator {

        /**
         * Provides the required information to end a rental.
         * @return An array of SyveFenCriteria. If the array is empty, no criterias are missing otherwise
         * it only contains the missing criteria.
         */
        public SyveFenCriteria[] getMissingSyveFenCriteria(boolean considerConnectionState) {
            // With either status missing this returns an empty array, which reads the same as
            // "nothing missing".
            ArrayList<SyveFenCriteria> missingSyveFenCriteria = new ArrayList<>();

            if (vehicleStatus != null && keyCardHolderStatus != null) {
                // A disconnected vehicle (when asked to consider it) yields only DISCONNECTED.
                // Door, window and card checks are skipped, since that data may be stale.
                if (!vehicleStatus.getConnected() && considerConnectionState) {
                    missingSyveFenCriteria.add(SyveFenCriteria.DISCONNECTED);
                } else {
                    if (vehicleStatus.isDoorPassengerRearOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.REAR_DOOR_RIGHT);
                    }

                    if (vehicleStatus.isDoorDriverRearOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.REAR_DOOR_LEFT);
                    }

                    if (vehicleStatus.isDoorDriverOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.DOOR_LEFT);
                    }

                    if (vehicleStatus.isDoorPassengerOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.DOOR_RIGHT);
                    }

                    if (vehicleStatus.isDoorRearOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.TRUNK);
                    }

                    if (vehicleStatus.isLightOn()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.LIGHTS);
                    }

                    // Key and card holder flags are nullable. An unknown state is not reported as
                    // missing; only an explicit false is.
                    if (keyCardHolderStatus.isKeyInHolder() != null) {
                        if (keyCardHolderStatus.isKeyInHolder() == false) {
                            missingSyveFenCriteria.add(SyveFenCriteria.KEY);
                        }
                    }

                    if (keyCardHolderStatus.isFuelingCardInHolder() != null) {
                        if (keyCardHolderStatus.isFuelingCardInHolder() == false) {
                            missingSyveFenCriteria.add(SyveFenCriteria.FUEL_CARD);
                        }
                    }

                    if (keyCardHolderStatus.isParkingCardInHolder() != null) {
                        if (keyCardHolderStatus.isParkingCardInHolder() == false) {
                            missingSyveFenCriteria.add(SyveFenCriteria.PARKING_CARD);
                        }
                    }

                    if (vehicleStatus.isInBusinessArea() != null) {
                        if (vehicleStatus.isInBusinessArea() == false) {
                            missingSyveFenCriteria.add(SyveFenCriteria.BUSINESSAREA);
                        }
                    }

                    if (vehicleStatus.isWindowDriverOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.WINDOW_LEFT);
                    }

                    if (vehicleStatus.isWindowDriverRearOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.REAR_WINDOW_LEFT);
                    }

                    if (vehicleStatus.isWindowPassengerOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.WINDOW_RIGHT);
                    }

                    if (vehicleStatus.isWindowPassengerRearOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.REAR_WINDOW_RIGHT);
                    }

                    if (vehicleStatus.isSunroofOpen()) {
                        missingSyveFenCriteria.add(SyveFenCriteria.SUNROOF);
                    }

                    // isIgnitionOn is a Boolean here; an unknown (null) state is not reported. The
                    // other door, light, window and sunroof checks unbox directly, as does
                    // getConnected above.
                    if (Boolean.TRUE.equals(vehicleStatus.isIgnitionOn())) {
                        missingSyveFenCriteria.add(SyveFenCriteria.IGNITION);
                    }
                }
            }

            return missingSyveFenCriteria.toArray(new SyveFenCriteria[missingSyveFenCriteria.size()]);
        }
    }
}
