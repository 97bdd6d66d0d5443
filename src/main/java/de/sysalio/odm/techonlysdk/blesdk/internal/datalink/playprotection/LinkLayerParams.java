package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

/**
 * Link layer parameters of a play protection challenge; GATT carries none.
 */
public class LinkLayerParams {

    @Override
    public String toString() {
        return "LinkLayerParams{}";
    }
}
