/*
 * Creates MapBounds for dependency injection: get() reads a scheduler and a map state source from
 * their providers and passes them by name to newInstance, which calls the constructor. create
 * wraps the two providers in a factory and is @JvmStatic, so Java callers can reach it without
 * Companion.
 */
package mapbounds

import io.reactivex.rxjava3.core.Scheduler
import ui.contracts.MapStateSource
import dagger.internal.Factory
import javax.inject.Provider

class MapBoundsFactory(
    private val computationScheduler : Provider<Scheduler>,
    private val mapViewPortModel : Provider<MapStateSource>
) : Factory<MapBounds> {
    override fun get() : MapBounds {
        return newInstance(
            computationScheduler = computationScheduler.get(),
            mapViewPortModel = mapViewPortModel.get()
        )
    }

    companion object {
        fun newInstance(computationScheduler: Scheduler, mapViewPortModel: MapStateSource) : MapBounds {
            return MapBounds(
                    computationScheduler = computationScheduler,
                    mapViewPortModel = mapViewPortModel
            )
        }

        @JvmStatic
        fun create(
            computationScheduler : Provider<Scheduler>,
            mapViewPortModel : Provider<MapStateSource>
        ) = MapBoundsFactory(
                computationScheduler = computationScheduler,
                mapViewPortModel = mapViewPortModel
         )

    }
}
