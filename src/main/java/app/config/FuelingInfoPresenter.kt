/*
 * Contract to show gas-station fueling info and hide it, each given an Android Context.
 */
package app.config

import android.content.Context
import map.panel.ui.gasstation.FuelingInfoForGasStationPanel

interface FuelingInfoPresenter {
    fun showFuelingInfo(context: Context, fuelingInfo: FuelingInfoForGasStationPanel)
    fun hideFuelingInfo(context: Context)
}
