/*
 * Account data with identifiers, name parts and a legal entity id, compared by value.
 */
package com.prironia.communication.api.authenticated.dto.account;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class User {

    public final String uuid;

    /**
     * Gson reads and writes this field under the JSON key "login".
     */
    @SerializedName("login")
    public final String userName;

    public final String firstName;

    public final String lastName;

    public final int legalEntityId;

    public User(String uuid, String userName, String firstName, String lastName,
                int legalEntityId) {
        this.uuid = uuid;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.legalEntityId = legalEntityId;
    }

    /**
     * Two users are equal only when they are of the same exact class and all five fields match;
     * null fields are equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        User dto = (User) o;

        if (legalEntityId != dto.legalEntityId) {
            return false;
        }
        if (uuid != null ? !uuid.equals(
                dto.uuid) : dto.uuid != null) {
            return false;
        }
        if (userName != null ? !userName.equals(
                dto.userName) : dto.userName != null) {
            return false;
        }
        if (firstName != null ? !firstName.equals(
                dto.firstName) : dto.firstName != null) {
            return false;
        }
        return lastName != null ? lastName.equals(
                dto.lastName) : dto.lastName == null;

    }

    /**
     * Combines the same five fields as equals, with 0 for null strings. For example, all strings
     * null and legalEntityId 7 gives 7.
     */
    @Override
    public int hashCode() {
        int result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + legalEntityId;
        return result;
    }
}
