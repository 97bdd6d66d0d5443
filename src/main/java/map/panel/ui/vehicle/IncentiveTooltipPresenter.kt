/*
 * Hands a members injector for VehicleIncentiveTooltip to its FragmentInjectorWrapper base.
 */
package map.panel.ui.vehicle

import app.injection2.FragmentInjectorWrapper

class IncentiveTooltipPresenter(injector: dagger.MembersInjector<VehicleIncentiveTooltip>) :
    FragmentInjectorWrapper(injector)
