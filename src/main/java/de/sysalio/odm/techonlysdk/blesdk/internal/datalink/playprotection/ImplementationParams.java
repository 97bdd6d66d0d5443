package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

/**
 * Implementation specific transport parameters: the vehicle's receive buffer size in bytes.
 */
public final class ImplementationParams {
    private final int bufferSize;

    public ImplementationParams(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public String toString() {
        return "ImplementationParams{bufferSize=" + bufferSize + '}';
    }
}
