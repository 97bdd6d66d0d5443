/*
 * Fills the injectable fields of an OffersSelectionActivity after it has been constructed.
 * injectMembers asks each of the five providers for a value once per call and assigns it through
 * the matching static inject method. The static setters write the activity's properties directly,
 * so code holding a ready value can set a single field without a provider.
 */
package pricing.feature.offerlist.ui

import ui.contracts.FocusChangeSource
import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider
import rollover.dialog.RentalOffersHolder
import pricing.offers.selection.RentalOffersBinder

class OffersSelectionActivityInjector(
    private val offersSelectionActivityResultRepository: Provider<RentalOffersHolder>,
    private val analytics: Provider<AnalyticsTracker>,
    private val presenter: Provider<OffersPresenter>,
    private val mapFocusChangeInteractor: Provider<FocusChangeSource>,
    private val rentalOffersSelection: Provider<RentalOffersBinder>,
) : MembersInjector<OffersSelectionActivity> {

    /**
     * Fields are set in this fixed order, so a provider that fails leaves the later fields unset;
     * a second call on the same activity overwrites every field with new provider results.
     */
    override fun injectMembers(instance: OffersSelectionActivity) {
        injectResultRepository(instance, offersSelectionActivityResultRepository.get())
        injectAnalytics(instance, analytics.get())
        injectPresenter(instance, presenter.get())
        injectMapFocusChangeInteractor(instance, mapFocusChangeInteractor.get())
        injectRentalOffersSelection(instance, rentalOffersSelection.get())
    }

    /**
     * create only stores the providers, and nothing is resolved until injectMembers runs.
     */
    companion object {
        @JvmStatic
        fun create(
            offersSelectionActivityResultRepository: Provider<RentalOffersHolder>,
            analytics: Provider<AnalyticsTracker>,
            presenter: Provider<OffersPresenter>,
            mapFocusChangeInteractor: Provider<FocusChangeSource>,
            rentalOffersSelection: Provider<RentalOffersBinder>,
        ): MembersInjector<OffersSelectionActivity> {
            return OffersSelectionActivityInjector(
                offersSelectionActivityResultRepository,
                analytics,
                presenter,
                mapFocusChangeInteractor,
                rentalOffersSelection,
            )
        }

        /**
         * Assigns the field directly with no null or duplicate check, so a later call replaces the
         * earlier value.
         */
        fun injectAnalytics(instance: OffersSelectionActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectMapFocusChangeInteractor(
            instance: OffersSelectionActivity,
            mapFocusChangeInteractor: FocusChangeSource,
        ) {
            instance.mapFocusChangeInteractor = mapFocusChangeInteractor
        }

        /**
         * The parameter name differs from the activity property name, but the value lands in
         * offersSelectionActivityResultRepository.
         */
        fun injectResultRepository(
            instance: OffersSelectionActivity,
            offersSelectionActivityResultRepository: RentalOffersHolder,
        ) {
            instance.offersSelectionActivityResultRepository = offersSelectionActivityResultRepository
        }

        /**
         * The presenter comes from the provider on each injection, so two activities may get
         * different presenters depending on how that provider is scoped.
         */
        fun injectPresenter(instance: OffersSelectionActivity, presenter: OffersPresenter) {
            instance.presenter = presenter
        }

        fun injectRentalOffersSelection(
            instance: OffersSelectionActivity,
            rentalOffersSelection: RentalOffersBinder,
        ) {
            instance.rentalOffersSelection = rentalOffersSelection
        }
    }
}
