/*
 * Pairs a PermissionState with an optional validity time frame and gives the pair value equality,
 * so grants can be compared or used as hash keys.
 */
package app.permission;

import de.sysalio.odm.techonlysdk.components.security.PermissionValidityTimeFrame;
import de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState;

import java.util.Objects;

public class PermissionGrant {

    private final PermissionState state;
    private final PermissionValidityTimeFrame timeFrame;

    public PermissionGrant(PermissionState state, PermissionValidityTimeFrame timeFrame) {
        this.state = state;
        this.timeFrame = timeFrame;
    }

    public PermissionState getState() {
        return state;
    }

    public PermissionValidityTimeFrame getTimeFrame() {
        return timeFrame;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PermissionGrant that = (PermissionGrant) o;
        // State is compared by reference and the time frame with Objects.equals, so two grants
        // with the same state and null time frames are equal.
        return getState() == that.getState() &&
                Objects.equals(getTimeFrame(), that.getTimeFrame());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal grants in the same hash
        // bucket.
        return Objects.hash(getState(), getTimeFrame());
    }

    /**
     * Leaves the time frame null; such a grant equals only other grants with that state and a null
     * time frame.
     */
    public PermissionGrant(PermissionState state) {
        this(state, null);
    }
}
