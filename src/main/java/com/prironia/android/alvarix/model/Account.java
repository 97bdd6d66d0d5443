/*
 * Holds one account for the app model: id, name, type and granted location ids, all fixed by the
 * constructor. The location list getter never returns null, while the other getters return fields
 * as stored.
 */
package com.prironia.android.alvarix.model;

import com.prironia.android.alvarix.driver.AccountType;

import java.util.Collections;
import java.util.List;

public class Account {
    private Long accountId;
    private String accountName;
    private AccountType accountType;
    private List<Long> grantedLocationIds;

    public Account(Long accountId, String accountName, AccountType accountType, List<Long> grantedLocationIds) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountType = accountType;
        this.grantedLocationIds = grantedLocationIds;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public List<Long> getGrantedLocationIds() {
        // A null list becomes Collections.emptyList, which rejects modification; a non-null list
        // is returned as the same reference.
        return grantedLocationIds != null ? grantedLocationIds : Collections.<Long>emptyList();
    }
}
