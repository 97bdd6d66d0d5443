/*
 * Screen wrapper that hands a RentalStationDatePicker members injector to FragmentInjectorWrapper.
 */
package map.panel.ui.altaVan.ui.datePicker

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class RentalStationDatePickerScreen(injector: MembersInjector<RentalStationDatePicker>) : FragmentInjectorWrapper(injector)
