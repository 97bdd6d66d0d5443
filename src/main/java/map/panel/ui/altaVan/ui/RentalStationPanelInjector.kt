/*
 * Ties the RentalStationPanel members injector to the shared fragment injector wrapper type.
 */
package map.panel.ui.altaVan.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class RentalStationPanelInjector(
    injector: MembersInjector<RentalStationPanel>,
) : FragmentInjectorWrapper(injector)
