package de.sysalio.odm.techonlysdk.components.security;

import java.util.Date;
import java.util.Objects;

/**
 * Describes a time frame for the validity of a permission
 */
public class PermissionValidityTimeFrame {

    private final Date notAfter;

    private final Date notBefore;

    /**
     * Creates an instance of {@link PermissionValidityTimeFrame}
     *
     * @param notBefore
     *         Unix-Timestamp (milliseconds since 1970) from which the permission is valid
     * @param notAfter
     *         Unix-Timestamp (milliseconds since 1970) until which the permission is valid
     */
    public PermissionValidityTimeFrame(final long notBefore, final long notAfter) {
        // The primitive longs are wrapped into Date here, so both fields are never null and equals
        // can call equals on them directly. No check orders notBefore before notAfter.
        this.notAfter = new Date(notAfter);
        this.notBefore = new Date(notBefore);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final PermissionValidityTimeFrame that = (PermissionValidityTimeFrame) other;
        // Date equality compares millisecond values, so two frames built from the same pair of
        // timestamps are equal.
        return getNotBefore().equals(that.getNotBefore()) && getNotAfter().equals(
                that.getNotAfter());
    }

    /**
     * @return Date when the permission is valid until
     */
    public Date getNotAfter() {
        // Returns the stored Date itself; Date is mutable, so a caller changing it alters this
        // frame and its hash code.
        return notAfter;
    }

    /**
     * @return Date from when the permission is valid
     */
    public Date getNotBefore() {
        return notBefore;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNotBefore(), getNotAfter());
    }
}
