/*
 * Immutable screen state; every display flag and resource id is derived once, when it is built.
 * Select mode exposes its options and bases confirmation on the current pick. Other modes expose
 * no options and base confirmation on the custom name flag.
 */
package feature.costcenterselection

data class CostCenterSelectionState(
    val mode: CostCenterSelection = CostCenterSelection.Unselected,
    val selected: CostCenterItem? = null,
    val focus: Focus? = null,
    private val hasValidCustomName: Boolean = false,
) {
    enum class Focus {
        HideKeyboard,
        EnterCostCenter,
    }

    val options: List<CostCenterItem> = when (mode) {
        is CostCenterSelection.Select -> {
            mode.costCenters
        }
        else -> emptyList()

    }

    val modeText = mode.presetName ?: ""

    /**
     * True outside Select mode; in Select mode, true only while the placeholder entry is picked.
     */
    val noneAllowed = mode !is CostCenterSelection.Select || selected == CostCenterItem.PlaceholderItem
    val customMode = mode is CostCenterSelection.Select
    val fixedMode = mode !is CostCenterSelection.Select

    /**
     * A placeholder pick also needs a non-blank custom name, while a preset pick is valid on its
     * own.
     */
    private val selectionValid = (selected is CostCenterItem.PlaceholderItem && hasValidCustomName) || selected is CostCenterItem.Preset

    val canConfirm = if (mode is CostCenterSelection.Select) {
        selectionValid
    } else {
        hasValidCustomName
    }

    val titleRes = if (mode is CostCenterSelection.Select) {
        R.string.cost_center_title_select
    } else {
        R.string.cost_center_title_name
    }
    val hintRes = if (mode is CostCenterSelection.Select) {
        R.string.cost_center_hint_select
    } else {
        R.string.cost_center_hint_name
    }
    val buttonRes = if (mode is CostCenterSelection.MandatoryName) {
        R.string.cost_center_button_mandatory
    } else {
        R.string.cost_center_button_default
    }
}
