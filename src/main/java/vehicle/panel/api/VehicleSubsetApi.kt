/*
 * Narrowest builder type: only DialogBuilder and AdapterDialogSetter, self-parameterized.
 */
package vehicle.panel.api

import ui.builders.AdapterDialogSetter
import ui.builders.DialogBuilder

interface VehicleSubsetApi :
    DialogBuilder<VehicleSubsetApi>,
    AdapterDialogSetter<VehicleSubsetApi>
