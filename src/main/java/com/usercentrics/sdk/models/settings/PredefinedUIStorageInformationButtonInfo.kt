/*
 * Storage-information button label with a nullable URL and device-storage list.
 */
package com.usercentrics.sdk.models.settings

public data class PredefinedUIStorageInformationButtonInfo(
    val label: String,
    val url: String?,
    val deviceStorage: List<DeviceStorage>?
)
