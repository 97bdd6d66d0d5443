/*
 * Mutable holder for a software update report, filled through its setters and read through its
 * getters; SoftwareUpdate hands it out from getInfo. No constructor sets any field, so each getter
 * returns null until its setter has been called.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;

import java.util.List;

/**
 * An object containing data about the status of the ongoing software update.
 *
 */
public class SoftwareUpdateData {

    /**
     * Software update types.
     */
    public enum SoftwareUpdateEventType {
        DOWNLOAD_COMPLETED,
        DOWNLOAD_STARTED,
        DOWNLOAD_CANCELLED,
        DOWNLOAD_ABORTED,
        INSTALL_COMPLETED,
        INSTALL_ABORTED,
        INSTALL_STARTED,
        ROLLBACK_COMPLETED,
        DOWNLOAD_PROGRESS
    }

    private List<CarSharingComponentContainer> componentContainers;
    /**
     * Boxed so it can stay null; nothing here limits its range or ties it to DOWNLOAD_PROGRESS.
     */
    private Integer downloadProgress;
    private SoftwareUpdateEventType eventType;

    public List<CarSharingComponentContainer> getComponentContainers() {
        return componentContainers;
    }

    public Integer getDownloadProgress() {
        return downloadProgress;
    }

    public SoftwareUpdateEventType getEventType() {
        return eventType;
    }

    public void setComponentContainers(
        List<CarSharingComponentContainer> componentContainers) {
        // Stores the caller's list itself, so later changes to that list show through
        // getComponentContainers.
        this.componentContainers = componentContainers;
    }

    public void setDownloadProgress(Integer downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setEventType(SoftwareUpdateEventType eventType) {
        this.eventType = eventType;
    }
}
