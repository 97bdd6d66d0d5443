/*
 * Carries one account as a serializable value made of an id, a display name, a type and the
 * location ids it is granted, all read through getters. getAccountType turns a missing type into
 * UNDEFINED, while equals, hashCode and toString work on the raw fields. equals and hashCode use
 * the same four fields, so equal objects hash alike.
 */
package com.prironia.android.alvarix.driver;

import java.io.Serializable;
import java.util.List;

public class AccountDto implements Serializable {
    private Long accountId;
    private String displayName;
    private AccountType accountType;
    private List<Long> grantedLocationIds;

    public Long getAccountId() {
        return accountId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AccountType getAccountType() {
        // A null type reads as UNDEFINED here, but equals still compares the raw field, so an
        // object with a null type does not equal one holding UNDEFINED.
        return accountType != null ? accountType : AccountType.UNDEFINED;
    }

    public List<Long> getGrantedLocationIds() {
        return grantedLocationIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountDto that = (AccountDto) o;

        // Each field check counts two nulls as equal and a null against a value as different; the
        // location list is compared element by element in order.
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (accountType != that.accountType) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) return false;
        return !(grantedLocationIds != null ? !grantedLocationIds.equals(that.grantedLocationIds) : that.grantedLocationIds != null);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in which each null field adds 0; with only accountId 5 set and the
        // rest null, the result is 5*31*31*31 = 148955.
        int result = accountId != null ? accountId.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
        result = 31 * result + (grantedLocationIds != null ? grantedLocationIds.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountDto{" +
                "id=" + accountId +
                ", displayName='" + displayName + '\'' +
                ", type=" + accountType +
                ", grantedLocationIds=" + grantedLocationIds +
                '}';
    }
}
