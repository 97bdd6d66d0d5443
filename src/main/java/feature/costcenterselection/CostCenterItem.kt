/*
 * Row kinds for a cost-center list: a placeholder, a header, or an id-and-name preset.
 */
package feature.costcenterselection

sealed interface CostCenterItem {

    object PlaceholderItem : CostCenterItem

    data class Preset(val id: String, val name: String) : CostCenterItem

    object HeaderItem : CostCenterItem

}
