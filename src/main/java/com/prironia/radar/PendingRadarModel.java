package com.prironia.radar;

/**
 * Model to hold the UUID of the Radar in Radar-pending status
 */

public class PendingRadarModel {

    /**
     * Null until set.
     */
    private String pendingRadarUuid;

    public String getPendingRadarUuid() {
        return pendingRadarUuid;
    }

    public void setPendingRadarUuid(String pendingRadarUuid) {
        this.pendingRadarUuid = pendingRadarUuid;
    }
}
