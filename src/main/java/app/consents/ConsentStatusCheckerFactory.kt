package app.consents

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() resolves the storage provider and builds a new checker.
 */
class ConsentStatusCheckerFactory(
    private val consentsRepo: Provider3<EnabledServicesStorage>
) : Factory2<ConsentStatusChecker> {

    override fun get(): ConsentStatusChecker {
        return newInstance(consentsRepo.get())
    }

    companion object {
        @JvmStatic
        fun create(
            consentsRepo: Provider3<EnabledServicesStorage>
        ): ConsentStatusCheckerFactory {
            return ConsentStatusCheckerFactory(consentsRepo)
        }

        /**
         * Builds the checker directly from an already-resolved storage.
         */
        fun newInstance(consentsRepo: EnabledServicesStorage): ConsentStatusChecker {
            return ConsentStatusChecker(consentsRepo)
        }
    }
}
