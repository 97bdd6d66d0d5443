package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

/**
 * Transport layer parameters of a play protection challenge: the implementation specific ones,
 * when the vehicle sends any.
 */
public final class TransportLayerParams {
    private final ImplementationParams implementationParams;

    public TransportLayerParams(final ImplementationParams implementationParams) {
        this.implementationParams = implementationParams;
    }

    public ImplementationParams getImplementationParams() {
        return implementationParams;
    }

    @Override
    public String toString() {
        return "TransportLayerParams{implementationParams=" + implementationParams + '}';
    }
}
