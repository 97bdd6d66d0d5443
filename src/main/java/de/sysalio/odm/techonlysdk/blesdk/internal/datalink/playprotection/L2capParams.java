package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

/**
 * Link layer parameters of an L2CAP link: the channel (PSM) to open.
 */
public final class L2capParams extends LinkLayerParams {
    private final int psm;

    public L2capParams(final int psm) {
        this.psm = psm;
    }

    public int getPsm() {
        return psm;
    }

    @Override
    public String toString() {
        return "L2capParams{psm=" + psm + '}';
    }
}
