package com.prironia.account;

import android.accounts.AccountsException;
import android.content.Context;

/**
 * Utility enum for checking region specific values.
 */
public enum LegalId {
    /**
     * The numbers are the server's legal entity ids and are not in declaration order, so compare
     * by getId() and never by ordinal().
     */
    AT(2), DE(10), IT(20), ES(23), SE(24), NL(1), USA(5), CANADA(7), CHINA(1001);

    private final int id;

    /**
     * A missing account or id counts as not North America, but a non-numeric id still throws
     * NumberFormatException.
     */
    public static boolean isNorthAmerica(Context context) {
        try {
            int legalEntityId = AccountUtils.getLegalEntityId(context);
            return USA.id == legalEntityId || CANADA.id == legalEntityId;
        } catch (AccountsException e) {
            return false;
        }
    }

    LegalId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
