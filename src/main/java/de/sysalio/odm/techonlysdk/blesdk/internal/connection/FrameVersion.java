package de.sysalio.odm.techonlysdk.blesdk.internal.connection;

/**
 * {@link Frame} versions supported by this SDK.
 */
public enum FrameVersion {
    /**
     * Frame versions starting at version2.
     */
    VERSION_2
}
