/*
 * Has the same two parents as VehicleDialogHost but is a separate, unrelated type.
 */
package vehicle.panel.api

import ui.builders.LoadingButtonHolder
import view.dialog.DialogButtons

interface VehicleDialogPanel : LoadingButtonHolder, DialogButtons
