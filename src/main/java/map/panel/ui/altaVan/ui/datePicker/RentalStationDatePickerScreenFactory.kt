/*
 * Dagger factory for RentalStationDatePickerScreen. Each call to get pulls the members injector
 * from its provider and passes it to newInstance, so every call yields a new screen that wraps
 * that injector.
 */
package map.panel.ui.altaVan.ui.datePicker

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class RentalStationDatePickerScreenFactory(
    private val injector: Provider<MembersInjector<RentalStationDatePicker>>
) : Factory<RentalStationDatePickerScreen> {
    override fun get(): RentalStationDatePickerScreen = newInstance(
        injector = injector.get()
    )

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<RentalStationDatePicker>>
        ): RentalStationDatePickerScreenFactory = RentalStationDatePickerScreenFactory(injector = injector)

        // Builds the screen from an injector that is already resolved.
        fun newInstance(
            injector: MembersInjector<RentalStationDatePicker>
        ): RentalStationDatePickerScreen = RentalStationDatePickerScreen(injector = injector)
    }
}
