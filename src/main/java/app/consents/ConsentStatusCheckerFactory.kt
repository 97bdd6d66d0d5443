/*
 * Builds ConsentStatusChecker objects for Dagger: get() resolves the EnabledServicesStorage
 * provider on each call and passes it to newInstance, so each get() constructs a new checker.
 */
package app.consents

import dagger.internal.Factory
import javax.inject.Provider

class ConsentStatusCheckerFactory(
    private val consentsRepo: Provider<EnabledServicesStorage>
) : Factory<ConsentStatusChecker> {

    override fun get(): ConsentStatusChecker {
        return newInstance(consentsRepo.get())
    }

    companion object {
        /**
         * create only stores the provider; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(
            consentsRepo: Provider<EnabledServicesStorage>
        ): ConsentStatusCheckerFactory {
            return ConsentStatusCheckerFactory(consentsRepo)
        }

        fun newInstance(consentsRepo: EnabledServicesStorage): ConsentStatusChecker {
            return ConsentStatusChecker(consentsRepo)
        }
    }
}
