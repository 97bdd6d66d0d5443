/*
 * Singleton Dagger factory: get() and create() return a new GarraRioErrorEpic per call, and
 * factory() returns this object.
 */
package app.garrario.flow

object GarraRioErrorEpicFactory: dagger.internal.Factory<GarraRioErrorEpic>{
    override fun get(): GarraRioErrorEpic {
        return create()
    }

    @JvmStatic
    fun factory(): GarraRioErrorEpicFactory {
        return this
    }

    @JvmStatic
    fun create(): GarraRioErrorEpic {
        return GarraRioErrorEpic()
    }

}
