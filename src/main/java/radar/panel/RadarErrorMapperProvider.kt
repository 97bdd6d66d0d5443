/*
 * A Dagger factory object whose get and create each build a new RadarErrorMapper; instance returns
 * the object itself.
 */
package radar.panel

import dagger.internal.Factory

object RadarErrorMapperProvider : Factory<RadarErrorMapper> {
    override fun get(): RadarErrorMapper {
        return RadarErrorMapper()
    }

    @JvmStatic
    fun create() = get()

    @JvmStatic
    val instance: RadarErrorMapperProvider get() = RadarErrorMapperProvider
}
