package vehicle.connectivity;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.FrameVersion;

/**
 * How a connection frames its messages (encryption is used when the vehicle's security
 * capabilities offer it) and whether a lost connection is set up again.
 */
public enum EncryptionMode {
    DEFAULT(FrameVersion.VERSION_2, true);

    private final FrameVersion mode;
    private final boolean reconnectEnabled;

    EncryptionMode(FrameVersion mode, boolean reconnectEnabled) {
        this.mode = mode;
        this.reconnectEnabled = reconnectEnabled;
    }

    public FrameVersion getMode() {
        return mode;
    }

    public boolean isReconnectEnabled() {
        return reconnectEnabled;
    }
}
