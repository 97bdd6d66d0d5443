/*
 * Wraps the members injector for RentalStationDetailsActivity in an InjectorWrapper.
 */
package map.panel.ui.altaVan.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class RentalStationDetailsInjector(injector: MembersInjector<RentalStationDetailsActivity>) :
    InjectorWrapper(injector)
