/*
 * Holds a driver's names, accounts and PIN-lock flag for the app model, set once in the
 * constructor; the account list is kept and returned as the same reference.
 */
package com.prironia.android.alvarix.model;

import java.util.List;

public class Driver {
    private String firstName;
    private String lastName;
    private List<Account> accounts;
    private boolean pinLocked;

    public Driver(String firstName, String lastName, List<Account> accounts, boolean pinLocked) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.accounts = accounts;
        this.pinLocked = pinLocked;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public boolean isPinLocked() {
        return pinLocked;
    }
}
