/*
 * Carries a driver's first and last name, the driver's AccountDto list and a PIN-lock flag as a
 * serializable value with value-based equality. equals checks the flag, then the names, then the
 * account list, which relies on each AccountDto's equals. hashCode folds the same four fields, so
 * equal drivers hash alike.
 */
package com.prironia.android.alvarix.driver;

import java.io.Serializable;
import java.util.List;

public class DriverDto implements Serializable {
    private String firstName;
    private String lastName;
    private List<AccountDto> accounts;
    private boolean pinLocked;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public List<AccountDto> getAccounts() {
        return accounts;
    }

    public boolean isPinLocked() {
        return pinLocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DriverDto driverDto = (DriverDto) o;

        if (pinLocked != driverDto.pinLocked) return false;
        if (firstName != null ? !firstName.equals(driverDto.firstName) : driverDto.firstName != null) return false;
        if (lastName != null ? !lastName.equals(driverDto.lastName) : driverDto.lastName != null) return false;
        // List equality is order-dependent, so the same accounts in a different order make two
        // drivers unequal.
        return !(accounts != null ? !accounts.equals(driverDto.accounts) : driverDto.accounts != null);
    }

    @Override
    public int hashCode() {
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (accounts != null ? accounts.hashCode() : 0);
        // The PIN flag adds 1 or 0 last; with every other field null and the lock set, the hash is
        // 1.
        result = 31 * result + (pinLocked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DriverDto{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", accounts=" + accounts +
                ", pinLocked=" + pinLocked +
                '}';
    }
}
