/*
 * Turns an Intent's extras into one of four selection states: a list of presets to pick from, a
 * name that is either mandatory or optional, or Unselected when no cost-center array was passed.
 */
package feature.costcenterselection

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import feature.costcenterselection.CostCenterItem.Preset
import model.CostCenter

sealed interface CostCenterSelection {

    val presetName: String?
        get() = null

    data class Select(
        val costCenters: List<CostCenterItem>,
        override val presetName: String?
    ) : CostCenterSelection

    data class OptionalName(override val presetName: String? = null) : CostCenterSelection

    data class MandatoryName(override val presetName: String? = null) : CostCenterSelection

    object Unselected : CostCenterSelection

    companion object SelectionFactory {
        fun Intent.fromIntent(): CostCenterSelection =
            costCenters?.let {
                // An empty array still counts as present, so it gives MandatoryName or
                // OptionalName rather than Unselected; only a missing array gives Unselected.
                if (it.isNotEmpty()) {
                    Select(it, presetName)
                } else if (isRentalNoteRequired) {
                    MandatoryName(presetName)
                } else {
                    OptionalName(presetName)
                }
            } ?: Unselected

        private val Intent.isRentalNoteRequired: Boolean
            get() = getBooleanExtra("isRentalNoteRequired", false)

        private val Intent.costCenters: List<Preset>?
            get() = if (SDK_INT >= 33) {
                getParcelableArrayExtra(
                    "costCenters",
                    CostCenter::class.java
                )
            } else {
                getParcelableArrayExtra("costCenters")?.map { it as CostCenter }
                    ?.toTypedArray()
            }?.map(::toPreset)

        private fun toPreset(it: CostCenter) =
            Preset(it.id, it.name)

        private val Intent.presetName: String?
            get() = getStringExtra("presetName")

    }


}
