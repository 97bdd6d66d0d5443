/*
 * Holds a user's first name, last name and legal entity id. Both equality and the hash code are
 * derived from all three fields, so equal users hash the same.
 */
package com.prironia.model;

import com.google.a.a.e_2;

public class User {
    public final String firstName, lastName;
    public final int legalEntityId;


    public User(String firstName, String lastName, int legalEntityId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.legalEntityId = legalEntityId;
    }


    public String getUserFullName() {
        // Joins the names with one space, so "A" and "B" give "A B"; a null part appears as the
        // text "null".
        return firstName + " " + lastName;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(obj == null || getClass() != obj.getClass()) return false;

        final User other = (User) obj;
        return e_2.a(firstName, other.firstName)
            && e_2.a(lastName, other.lastName)
            && e_2.a(legalEntityId, other.legalEntityId);
    }

    @Override
    public int hashCode() {
        return e_2.a(firstName, lastName, legalEntityId);
    }
}
