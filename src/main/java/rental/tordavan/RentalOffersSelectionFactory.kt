package rental.tordavan

import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import legal2.LegalTextLinkifier
import navigation2.Navigator2
import pricing.offers.selection.RentalOffersBinder
import javax.inject.Provider as Provider3

/**
 * Hands out the binder from TordaVanViewModule and reads each dependency from its
 * provider on every get.
 */
class RentalOffersSelectionFactory(
    private val module: TordaVanViewModule,
    private val legal: Provider3<LegalTextLinkifier>,
    private val screenFlow: Provider3<Navigator2>
) : Factory2<RentalOffersBinder> {
    /**
     * Each call builds a new binder, so scroll state is never shared between instances.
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
            legal: Provider3<LegalTextLinkifier>,
            screenFlow: Provider3<Navigator2>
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
            // Fails fast if the module returns null, even though its Kotlin return type is
            // non-null.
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
