package app.stopover.timer

import dagger.internal.Factory

/**
 * Provides a new [StopoverTimeController] each time [get] is called.
 */
object StopoverTimeControllerProvider : Factory<StopoverTimeController> {

    /**
     * A fresh controller each call, so relays are never shared between callers.
     */
    @JvmStatic
    fun createController(): StopoverTimeController = StopoverTimeController()

    /**
     * Returns the singleton object itself, for Java callers.
     */
    @JvmStatic
    fun getInstance(): StopoverTimeControllerProvider {
        return this
    }

    /**
     * Controllers from separate calls do not see each other's events.
     */
    override fun get(): StopoverTimeController {
        return createController()
    }

}
