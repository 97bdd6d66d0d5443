/*
 * Three security levels with the integer codes 0 to 2, converted in both directions by getByValue
 * and getValue.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities;

public enum SecurityCapabilities {
    FALSE(0),
    AVAILABLE(1),
    MANDATORY(2);
    private final int value;

    SecurityCapabilities(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 2, for example 3, throws IllegalArgumentException. The message here
     * does not include the rejected value.
     */
    public static SecurityCapabilities getByValue(int value) {
        for (SecurityCapabilities securityCapabilities : SecurityCapabilities.values()) {
            if (securityCapabilities.value == value) {
                return securityCapabilities;
            }
        }
        throw new IllegalArgumentException("No valid value for Security Capabilities.");
    }

    public int getValue() {
        return value;
    }
}
