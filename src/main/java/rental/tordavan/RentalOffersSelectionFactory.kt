/*
 * Dagger-style factory for RentalOffersBinder. It holds TordaVanViewModule and providers for the
 * linkifier and navigator. get pulls a current value from each provider and passes them to the
 * static provideRentalOffersSelection. That method delegates to the module and rejects a null
 * result.
 */
package rental.tordavan

import dagger.internal.Factory
import dagger.internal.Preconditions
import legal2.LegalTextLinkifier
import navigation2.Navigator2
import pricing.offers.selection.RentalOffersBinder
import javax.inject.Provider

/**
 * Hands out the binder from TordaVanViewModule and reads each dependency from its
 * provider on every get.
 */
class RentalOffersSelectionFactory(
    private val module: TordaVanViewModule,
    private val legal: Provider<LegalTextLinkifier>,
    private val screenFlow: Provider<Navigator2>
) : Factory<RentalOffersBinder> {
    /**
     * The module builds a new anonymous binder per call, so each get yields a distinct binder with
     * its own scrolling flag.
     */
    override fun get(): RentalOffersBinder {
        return provideRentalOffersSelection(
            module, legal.get(), screenFlow.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: TordaVanViewModule,
            legal: Provider<LegalTextLinkifier>,
            screenFlow: Provider<Navigator2>
        ): RentalOffersSelectionFactory {
            return RentalOffersSelectionFactory(
                module, legal, screenFlow
            )
        }

        fun provideRentalOffersSelection(
            module: TordaVanViewModule,
            legal: LegalTextLinkifier,
            screenFlow: Navigator2
        ): RentalOffersBinder {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // module returns null.
            return Preconditions.checkNotNull(
                module.provideRentalOffersSelection(
                    legal,
                    screenFlow
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
