/*
 * Dependency-injection factory for InAppMessangerPresenter: get() reads the InAppMessages provider
 * again on every call and passes the value to newInstance, which builds a new presenter; create
 * wraps a provider in the factory.
 */
package marketing.salesforce

import dagger.internal.Factory
import marketing.InAppMessages
import javax.inject.Provider

internal class InAppMessangerPresenterFactory(
    private val inAppMessagesRepo: Provider<InAppMessages>
) : Factory<InAppMessangerPresenter> {
    override fun get(): InAppMessangerPresenter = newInstance(
        inAppMessagesRepo = inAppMessagesRepo.get()
    )

    companion object {
        @JvmStatic
        fun create(
            inAppMessagesRepo: Provider<InAppMessages>
        ) = InAppMessangerPresenterFactory(
            inAppMessagesRepo = inAppMessagesRepo
        )

        fun newInstance(
            inAppMessagesRepo: InAppMessages
        ) = InAppMessangerPresenter(
            inAppMessagesRepo = inAppMessagesRepo
        )
    }
}
