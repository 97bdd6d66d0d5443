/*
 * Lists the two package types that VehiclePackageInfoDto refers to.
 */
package com.prironia.android.alvarix.vehicle

enum class PackageType {
    MINUTE, PACKAGE
}
