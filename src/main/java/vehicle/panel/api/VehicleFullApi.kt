/*
 * Combines eight dialog builder interfaces into one builder type. Each parent takes VehicleFullApi
 * as its type argument, so any member those parents type by their parameter is typed as
 * VehicleFullApi here.
 */
package vehicle.panel.api

import ui.builders.ActionButtonSetter
import ui.builders.AdapterDialogSetter
import ui.builders.DialogBuilder
import ui.builders.HeaderSetter
import ui.builders.ImageSetter
import ui.builders.NeutralButtonSetter
import ui.builders.SpannedMessageSetter
import ui.builders.ViewStyler

interface VehicleFullApi :
    DialogBuilder<VehicleFullApi>,
    HeaderSetter<VehicleFullApi>,
    ImageSetter<VehicleFullApi>,
    SpannedMessageSetter<VehicleFullApi>,
    ActionButtonSetter<VehicleFullApi>,
    ViewStyler<VehicleFullApi>,
    AdapterDialogSetter<VehicleFullApi>,
    NeutralButtonSetter<VehicleFullApi>
