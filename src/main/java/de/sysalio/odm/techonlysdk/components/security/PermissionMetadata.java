package de.sysalio.odm.techonlysdk.components.security;

import java.util.Objects;

/**
 * Contains metadata about a permission.
 */
public class PermissionMetadata {

    private final PermissionValidityTimeFrame validityTimeFrame;

    private final PermissionValidity validity;

    /**
     * Creates an instance of {@link PermissionMetadata}
     *
     * @param validity
     *         Current validity status of the permission.
     * @param validityTimeFrame
     *         Optional timeframe for the validity of the permission. See {@link
     *         PermissionValidityTimeFrame}
     */
    public PermissionMetadata(final PermissionValidity validity,
                              final PermissionValidityTimeFrame validityTimeFrame) {
        this.validity = validity;
        this.validityTimeFrame = validityTimeFrame;
    }

    /**
     * Creates an instance of {@link PermissionMetadata} without a timeframe.
     *
     * @param validity
     *         Current validity status of the permission.
     */
    public PermissionMetadata(final PermissionValidity validity) {
        // Delegates with a null timeframe, so getValidityTimeFrame returns null for instances
        // built here and callers must check for it.
        this(validity, null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final PermissionMetadata that = (PermissionMetadata) other;
        // Enum constants are singletons, so reference comparison is enough for validity;
        // Objects.equals is used for the timeframe because it may be null on either side.
        return getValidity() == that.getValidity()
                && Objects.equals(getValidityTimeFrame(), that.getValidityTimeFrame());
    }

    /**
     * @return Current validity status of the permission.
     */
    public PermissionValidity getValidity() {
        return validity;
    }

    /**
     * @return Optional timeframe for the validity of the permission. See {@link
     * PermissionValidityTimeFrame}
     */
    public PermissionValidityTimeFrame getValidityTimeFrame() {
        return validityTimeFrame;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal instances in the same
        // hash bucket; a null timeframe is accepted by Objects.hash.
        return Objects.hash(getValidity(), getValidityTimeFrame());
    }
}
