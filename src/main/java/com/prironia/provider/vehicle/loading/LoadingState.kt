/*
 * Marks loading as either still in progress or finished.
 */
package com.prironia.provider.vehicle.loading

enum class LoadingState {
    LOADING,
    DONE
}
