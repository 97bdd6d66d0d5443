package welroNia.shell.domain

/**
 * The fueling screen's unreserve sheet: release the reserved pump, or keep it and go on fueling.
 */
interface RestorationCallbacks {

    fun unreservePump()

    fun cancelUnreserve()
}
