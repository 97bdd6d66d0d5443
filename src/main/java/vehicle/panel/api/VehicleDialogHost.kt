/*
 * Joins LoadingButtonHolder and DialogButtons under one type and adds no members.
 */
package vehicle.panel.api

import ui.builders.LoadingButtonHolder
import view.dialog.DialogButtons

interface VehicleDialogHost : LoadingButtonHolder, DialogButtons
