// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the properties of
// one beacon scan task.
package com.ibm.mce.sdk.beacons;

public class MceBluetoothScanTaskProperties {
    private final String taskId;

    public MceBluetoothScanTaskProperties(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
