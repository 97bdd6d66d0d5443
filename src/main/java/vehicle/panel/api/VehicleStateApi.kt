/*
 * Builder type over six interfaces, each parameterized with VehicleStateApi. Compared with
 * VehicleFullApi it uses SizedImageSetter and ViewSetter, with no header, styler or adapter
 * setter.
 */
package vehicle.panel.api

import ui.builders.ActionButtonSetter
import ui.builders.DialogBuilder
import ui.builders.NeutralButtonSetter
import ui.builders.SizedImageSetter
import ui.builders.SpannedMessageSetter
import ui.builders.ViewSetter

interface VehicleStateApi :
    DialogBuilder<VehicleStateApi>,
    SizedImageSetter<VehicleStateApi>,
    SpannedMessageSetter<VehicleStateApi>,
    ActionButtonSetter<VehicleStateApi>,
    ViewSetter<VehicleStateApi>,
    NeutralButtonSetter<VehicleStateApi>
