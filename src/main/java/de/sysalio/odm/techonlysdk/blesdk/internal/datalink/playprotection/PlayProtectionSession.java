/*
 * Holds the capabilities of the link, transport and security layers and the parameters read for
 * the link and transport layers, unchanged after construction and read only through getters.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.LinkCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.SecurityCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.TransportCapabilities;

/**
 * What play protection agreed with the vehicle: the capabilities of each layer and their
 * parameters, from which the link and transport of the connection are built.
 */
public final class PlayProtectionSession {
    private final LinkCapabilities linkCapabilities;
    private final TransportCapabilities transportCapabilities;
    private final SecurityCapabilities securityCapabilities;
    private final LinkLayerParams linkParams;
    private final TransportLayerParams transportParams;

    /**
     * Arguments are stored as given, without null checks; transportParams must not be null, since
     * getImplementationParams dereferences it.
     */
    public PlayProtectionSession(
        final LinkCapabilities linkCapabilities,
        final TransportCapabilities transportCapabilities,
        final SecurityCapabilities securityCapabilities,
        final LinkLayerParams linkParams,
        final TransportLayerParams transportParams
    ) {
        this.linkCapabilities = linkCapabilities;
        this.transportCapabilities = transportCapabilities;
        this.securityCapabilities = securityCapabilities;
        this.linkParams = linkParams;
        this.transportParams = transportParams;
    }

    public LinkCapabilities getLinkCapabilities() {
        return linkCapabilities;
    }

    public TransportCapabilities getTransportCapabilities() {
        return transportCapabilities;
    }

    public SecurityCapabilities getSecurityCapabilities() {
        return securityCapabilities;
    }

    /**
     * When built from LinkLayerParamsParser, this is an L2capParams with the PSM for L2CAP_GATT,
     * otherwise a plain LinkLayerParams.
     */
    public LinkLayerParams getLinkParams() {
        return linkParams;
    }

    /**
     * Null when the vehicle sent no implementation specific transport parameters.
     */
    public ImplementationParams getImplementationParams() {
        // The transport parameters are exposed only here: a CSM4_TP block of at least 2 bytes
        // yields its first 16 bits unsigned, e.g. 0xFFFF as 65535; any other transport or a
        // shorter block gives null.
        return transportParams.getImplementationParams();
    }
}
