/*
 * A title and value pair that gives the vendor details shown for a purpose.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIPurposeVendorDetails(
    val title: String,
    val value: String
)
