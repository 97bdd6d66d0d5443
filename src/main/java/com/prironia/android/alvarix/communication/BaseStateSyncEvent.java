/*
 * Snapshot of driver, vehicle, damage, version, license and rental-start state, exposed through
 * read-only getters. The driver-state, version-state and license-state getters return a default
 * value instead of null. equals and hashCode cover every field plus the ServerBaseEvent state, so
 * two events compare equal only when all of these match.
 */
package com.prironia.android.alvarix.communication;

import com.prironia.android.alvarix.client.CowVersionState;
import com.prironia.android.alvarix.driver.DriverDto;
import com.prironia.android.alvarix.driver.DriverLicenseState;
import com.prironia.android.alvarix.driver.DriverState;
import com.prironia.android.alvarix.vehicle.DamageDto;
import com.prironia.android.alvarix.vehicle.VehicleCoreDto;
import com.prironia.android.alvarix.vehicle.VehicleStatusDto;

import java.util.Arrays;

public abstract class BaseStateSyncEvent extends ServerBaseEvent {
    private DriverState driverState;
    private VehicleStatusDto vehicleStatus;
    private DamageDto[] damages;
    private String rentedVehicle;
    private VehicleCoreDto vehicleCoreData;
    private DriverDto driver;
    private CowVersionState cowVersionState;
    private DriverLicenseState licenseState;
    private Long rentalStartTimestamp;

    public DriverState getDriverState() {
        // Returns UNDEFINED for a null field. equals compares the raw field, so an event holding
        // null and one holding UNDEFINED give the same getter result but are unequal.
        return driverState != null ? driverState : DriverState.UNDEFINED;
    }

    public VehicleStatusDto getVehicleStatus() {
        return vehicleStatus;
    }

    public DamageDto[] getDamages() {
        // Returns the internal array itself, so changing its elements changes this event's equals
        // and hashCode results.
        return damages;
    }

    public String getRentedVehicle() {
        return rentedVehicle;
    }

    public VehicleCoreDto getVehicleCoreData() {
        return vehicleCoreData;
    }

    public DriverDto getDriver() {
        return driver;
    }

    public CowVersionState getCowVersionState() {
        return cowVersionState != null ? cowVersionState : CowVersionState.UNKNOWN;
    }

    public DriverLicenseState getDriverLicenseState() {
        return licenseState != null ? licenseState : DriverLicenseState.UNDEFINED;
    }

    public Long getRentalStartTimestamp() {
        return rentalStartTimestamp;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass fields must match first, so two events whose own fields agree can still
        // differ.
        if (!super.equals(o)) return false;

        BaseStateSyncEvent that = (BaseStateSyncEvent) o;

        // Arrays.equals compares element by element and treats two null arrays as equal.
        if (!Arrays.equals(damages, that.damages)) return false;
        if (driver != null ? !driver.equals(that.driver) : that.driver != null) return false;
        if (driverState != that.driverState) return false;
        if (rentedVehicle != null ? !rentedVehicle.equals(that.rentedVehicle) : that.rentedVehicle != null) return false;
        if (vehicleCoreData != null ? !vehicleCoreData.equals(that.vehicleCoreData) : that.vehicleCoreData != null)
            return false;
        if (vehicleStatus != null ? !vehicleStatus.equals(that.vehicleStatus) : that.vehicleStatus != null)
            return false;
        if (cowVersionState != null ? !cowVersionState.equals(that.cowVersionState) : that.cowVersionState != null)
            return false;
        if (licenseState != null ? !licenseState.equals(that.licenseState) : that.licenseState != null)
            return false;
        // The negated ternary gives true when both timestamps are null or both are equal.
        return !(rentalStartTimestamp != null ? !rentalStartTimestamp.equals(that.rentalStartTimestamp) : that.rentalStartTimestamp != null);

    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with the factor 31, counting a
        // null as 0, so events that equals accepts hash alike.
        int result = super.hashCode();
        result = 31 * result + (driverState != null ? driverState.hashCode() : 0);
        result = 31 * result + (vehicleStatus != null ? vehicleStatus.hashCode() : 0);
        result = 31 * result + (damages != null ? Arrays.hashCode(damages) : 0);
        result = 31 * result + (rentedVehicle != null ? rentedVehicle.hashCode() : 0);
        result = 31 * result + (vehicleCoreData != null ? vehicleCoreData.hashCode() : 0);
        result = 31 * result + (driver != null ? driver.hashCode() : 0);
        result = 31 * result + (cowVersionState != null ? cowVersionState.hashCode() : 0);
        result = 31 * result + (licenseState != null ? licenseState.hashCode() : 0);
        result = 31 * result + (rentalStartTimestamp != null ? rentalStartTimestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field except driver, then appends the superclass's text after the closing
        // brace.
        return "BaseStateSyncEvent{" +
                "driverState=" + driverState +
                ", vehicleStatus=" + vehicleStatus +
                ", damages=" + Arrays.toString(damages) +
                ", rentedVehicle='" + rentedVehicle + '\'' +
                ", vehicleCoreData=" + vehicleCoreData +
                ", cowVersionState=" + cowVersionState +
                ", licenseState=" + licenseState +
                ", rentalStartTimestamp=" + rentalStartTimestamp +
                '}' + super.toString();
    }
}
