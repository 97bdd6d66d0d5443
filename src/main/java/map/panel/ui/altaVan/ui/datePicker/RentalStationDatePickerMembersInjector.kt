/*
 * Dagger members injector that fills the presenter, screenFlow and dateTimeSelection properties of
 * a RentalStationDatePicker from providers. create only stores the providers. injectMembers
 * resolves them later, at injection time, so each injection gets whatever each provider returns at
 * that moment. The static inject helpers do the plain property assignment, one field each, and can
 * also be called on their own.
 */
package map.panel.ui.altaVan.ui.datePicker

import app.config.PickerPresenter
import dagger.MembersInjector
import javax.inject.Provider
import navigation2.Navigator2

class RentalStationDatePickerMembersInjector(
    private val presenter: Provider<DatePickerPresenter>,
    private val screenFlow: Provider<Navigator2>,
    private val dateTimeSelection: Provider<PickerPresenter>
) : MembersInjector<RentalStationDatePicker> {
    /**
     * Resolves each provider only now, in the order presenter, screenFlow, dateTimeSelection, and
     * assigns each result straight onto the instance.
     */
    override fun injectMembers(instance: RentalStationDatePicker) {
        injectPresenter(
            instance = instance,
            presenter = presenter.get()
        )
        injectScreenFlow(
            instance = instance,
            screenFlow = screenFlow.get()
        )
        injectDateTimeSelection(
            instance = instance,
            dateTimeSelection = dateTimeSelection.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach create as a static method on the class.
         */
        @JvmStatic
        fun create(
            presenter: Provider<DatePickerPresenter>,
            screenFlow: Provider<Navigator2>,
            dateTimeSelection: Provider<PickerPresenter>
        ): MembersInjector<RentalStationDatePicker> = RentalStationDatePickerMembersInjector(
            presenter = presenter,
            screenFlow = screenFlow,
            dateTimeSelection = dateTimeSelection
        )

        fun injectPresenter(
            instance: RentalStationDatePicker,
            presenter: DatePickerPresenter
        ) {
            instance.presenter = presenter
        }

        fun injectScreenFlow(
            instance: RentalStationDatePicker,
            screenFlow: Navigator2
        ) {
            instance.screenFlow = screenFlow
        }

        fun injectDateTimeSelection(
            instance: RentalStationDatePicker,
            dateTimeSelection: PickerPresenter
        ) {
            instance.dateTimeSelection = dateTimeSelection
        }
    }
}
