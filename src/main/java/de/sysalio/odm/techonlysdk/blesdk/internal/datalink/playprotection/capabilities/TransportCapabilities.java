/*
 * Transport options with the integer codes 0 to 2, mapped to and from constants by getByValue and
 * getValue.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities;

public enum TransportCapabilities {
    CSM4_TP(0),
    ANY_TP(1),
    ANY_TP_N(2);
    private final int value;

    TransportCapabilities(int value) {
        this.value = value;
    }

    /**
     * Searches values() in declaration order. A code with no match, such as -1, throws an
     * IllegalArgumentException that quotes the value.
     */
    public static TransportCapabilities getByValue(int value) {
        for (TransportCapabilities transportCapabilities : TransportCapabilities.values()) {
            if (transportCapabilities.value == value) {
                return transportCapabilities;
            }
        }
        throw new IllegalArgumentException("Value '" + value + "' is not valid for Transport Capabilities.");
    }

    public int getValue() {
        return value;
    }
}
