/*
 * Immutable value for a driver's license: name, number and issuing country code, plus a
 * smartTraining flag that is always true.
 */
package com.prironia.communication.api.authenticated.dto.driver;

import androidx.annotation.Keep;

@Keep
public class DriverLicenseDto {

    /**
     * The constant true is fixed at construction and cannot be passed in.
     */
    private final boolean smartTraining = true;

    private final String driverName;

    private final String licenseNumber;

    private final String issuedCountryIsoCode;

    public DriverLicenseDto(String driverName, String licenseNumber, String issuedCountryIsoCode) {
        this.driverName = driverName;
        this.licenseNumber = licenseNumber;
        this.issuedCountryIsoCode = issuedCountryIsoCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison makes an instance of a subclass never equal to this class.
        if (o == null || DriverLicenseDto.class != o.getClass()) {
            return false;
        }

        DriverLicenseDto dto = (DriverLicenseDto) o;

        // Equal when name, number and country code all match null-safely; smartTraining is not
        // compared because it is the same for every instance.
        return !(driverName != null ? !driverName.equals(
                dto.driverName) : dto.driverName != null)
                && !(licenseNumber != null ? !licenseNumber.equals(
                dto.licenseNumber) : dto.licenseNumber != null) && !(issuedCountryIsoCode
                        != null ? !issuedCountryIsoCode.equals(
                dto.issuedCountryIsoCode) : dto.issuedCountryIsoCode != null);
    }

    @Override
    public int hashCode() {
        // smartTraining is always true, so every hash starts from 1 before the three strings are
        // mixed in with factor 31.
        int result = smartTraining ? 1 : 0;
        result = 31 * result + (driverName != null ? driverName.hashCode() : 0);
        result = 31 * result + (licenseNumber != null ? licenseNumber.hashCode() : 0);
        result = 31 * result + (issuedCountryIsoCode != null ? issuedCountryIsoCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DriverLicenseDto{" +
                "smartTraining=" + smartTraining +
                ", driverName='" + driverName + '\'' +
                ", licenseNumber='" + licenseNumber + '\'' +
                ", issuedCountryIsoCode='" + issuedCountryIsoCode + '\'' +
                '}';
    }
}
