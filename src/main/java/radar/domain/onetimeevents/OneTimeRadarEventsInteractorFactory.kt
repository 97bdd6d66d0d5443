/*
 * A stateless singleton factory; get and createInteractor construct a new interactor on every
 * call, while create returns the object itself.
 */
package radar.domain.onetimeevents

import dagger.internal.Factory

object OneTimeRadarEventsInteractorFactory : Factory<OneTimeRadarEventsInteractor> {

    @JvmStatic
    fun create(): OneTimeRadarEventsInteractorFactory {
        return this
    }

    override fun get(): OneTimeRadarEventsInteractor {
       return createInteractor()
    }
    
    @JvmStatic
    fun createInteractor(): OneTimeRadarEventsInteractor {
        return OneTimeRadarEventsInteractor()
    }
}
