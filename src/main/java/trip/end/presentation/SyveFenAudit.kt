/*
 * Holds the latest criteria items, VIN and location id, and reports them to an AuditReporter as
 * one of three ERCAuditAction kinds. updateAuditData must run before any send can have an effect,
 * because it is the only place the VIN is set. setCriteriaChecked changes the stored items in
 * place, so later sends carry the user's toggles.
 */
package trip.end.presentation

import scopes.Injectable
import audit.AuditReporter
import core.audit.rental.ERCAuditAction
import core.audit.rental.ERCAuditItem
import syvefen.criteria.SyveFenCriteriaItem

@Injectable
class SyveFenAudit(
    private val auditSupervisor: AuditReporter,
) {

    private var auditItems: List<ERCAuditItem>? = null
    private var vin: String? = null
    private var locationId: Long? = null

    /**
     * All three send methods share this guard. They report only when the wrapper's map is non-null
     * and non-empty and a VIN is set; otherwise they return silently.
     */
    fun sendStartAudit() {
        val action = ERCAuditItem.Wrapper(auditItems, locationId)
        val vin = vin
        if (action.getMap().isNullOrEmpty().not() && vin != null) {
            auditSupervisor.report(ERCAuditAction.Help(action, vin))
        }
    }

    fun sendUpdateAudit() {
        val action = ERCAuditItem.Wrapper(auditItems, locationId)
        val vin = vin
        if (action.getMap().isNullOrEmpty().not() && vin != null) {
            auditSupervisor.report(ERCAuditAction.MobileVCS(action, vin))
        }
    }

    fun sendEndAudit() {
        val action = ERCAuditItem.Wrapper(auditItems, locationId)
        val vin = vin
        if (action.getMap().isNullOrEmpty().not() && vin != null) {
            auditSupervisor.report(ERCAuditAction.TryAgain(action, vin))
        }
    }

    /**
     * Items missing from newErcList are dropped, soft items keep their previous checked state, and
     * locationId may be reset to null.
     */
    fun updateAuditData(newErcList: List<SyveFenCriteriaItem>, newVin: String, newLocationId: Long?) {
        auditItems = mapToAuditItems(auditItems, newErcList).toList()
        vin = newVin
        locationId = newLocationId
    }

    fun setCriteriaChecked(criteria: SyveFenCriteriaItem, isChecked: Boolean) {
        // Matches on both id and title; if nothing matches, or updateAuditData has not run yet,
        // nothing happens.
        auditItems?.find { it.id == criteria.id && it.title == criteria.title }?.isChecked = isChecked
    }

    companion object {

        // Soft criteria keep the checked state already recorded for the same id.
        private fun mapToAuditItems(
            oldAuditDataList: List<ERCAuditItem>?,
            newErcList: List<SyveFenCriteriaItem>
        ) : List<ERCAuditItem> {

            // For example, an old Soft(id 3, checked) with a new SoftCriteria(id 3, unchecked) and
            // HardCriteria(id 4) yields Soft(3, checked) and Hard(4); the lookup ignores title.
            return  newErcList.map { ercItem ->
                when(ercItem) {
                    is SyveFenCriteriaItem.HardCriteria -> ERCAuditItem.Hard(
                        id = ercItem.id,
                        title = ercItem.title
                    )
                    is SyveFenCriteriaItem.SoftCriteria -> ERCAuditItem.Soft(
                        id = ercItem.id,
                        title = ercItem.title,
                        isChecked = oldAuditDataList?.filterIsInstance<ERCAuditItem.Soft>()
                            ?.find { it.id == ercItem.id }?.isChecked ?: ercItem.isChecked,
                    )
                }
            }

        }
    }
}
