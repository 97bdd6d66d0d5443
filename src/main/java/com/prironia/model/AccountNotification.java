/*
 * Lists the account notification kinds, each carrying an int resource id, and turns an action name
 * into a constant, with any unrecognised name falling back to UNKNOWN.
 */
package com.prironia.model;

public enum AccountNotification {

    NO_LICENSE(2131296302),
    NO_PAYMENT(2131296303),
    INVALID_PAYMENT_PROFILE(2131296299),
    NOT_COLLECTIBLE(2131296304),
    INVALID_DRIVER_LICENSE(2131296298),
    PIN_LOCKED(2131296454),
    LOCKED_BY_OPERATOR(2131296301),
    LOCKED_BY_CUSTOMER(2131296300),
    SCAN_PENDING(2131296723),
    SCAN_REQUESTED(2131296722),
    NCIIC_CHECK_FAILED(2131296297),
    OUTSTANDING_TRANSACTIONS(2131296305),
    UNKNOWN(2131296512);

    public final int stringId;

    public static AccountNotification getType(String action) {
        AccountNotification type;
        try {
            // valueOf needs the exact, case-sensitive constant name; anything else lands in the
            // catch.
            type = valueOf(action);
        }catch ( IllegalArgumentException e) {
            type = UNKNOWN;
        }
        return type;
    }

    AccountNotification(int stringId) {
        this.stringId = stringId;
    }

}
