/*
 * Link types identified by the integer codes 0 and 1. getByValue maps a code back to its constant
 * and getValue gives the code for a constant.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities;

public enum LinkCapabilities {
    GATT(0),
    L2CAP_GATT(1);

    private final int value;

    LinkCapabilities(int value) {
        this.value = value;
    }

    /**
     * Searches values() in declaration order. An unknown code such as 2 throws
     * IllegalArgumentException quoting the value, so this never returns null.
     */
    public static LinkCapabilities getByValue(int value) {
        for (LinkCapabilities linkCapabilities : LinkCapabilities.values()) {
            if (linkCapabilities.value == value) {
                return linkCapabilities;
            }
        }
        throw new IllegalArgumentException("Value '" + value + "' is not valid for Link Capabilities.");
    }

    public int getValue() {
        return value;
    }
}
