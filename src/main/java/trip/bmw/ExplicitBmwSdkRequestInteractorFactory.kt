/*
 * Factory for ExplicitBmwSdkRequestInteractor: instance returns this object, while create and get
 * build a new, separate interactor on every call.
 */
package trip.bmw

import dagger.internal.Factory

object ExplicitBmwSdkRequestInteractorFactory : Factory<ExplicitBmwSdkRequestInteractor> {

    @JvmStatic
    fun instance(): ExplicitBmwSdkRequestInteractorFactory {
        return this
    }

    @JvmStatic
    fun create() : ExplicitBmwSdkRequestInteractor {
        return ExplicitBmwSdkRequestInteractor()
    }

    override fun get(): ExplicitBmwSdkRequestInteractor {
        return create()
    }
}
