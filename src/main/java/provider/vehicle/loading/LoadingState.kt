package provider.vehicle.loading

/**
 * Two-state flag for loading progress: LOADING until done, then DONE.
 */
enum class LoadingState {
    /** [LoadingState] is loading  */
    LOADING,

    /** [LoadingState] is done  */
    DONE
}
