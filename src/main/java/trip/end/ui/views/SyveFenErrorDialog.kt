/*
 * Shows a dialog for a failed end-of-rental attempt, driven by SyveFenCriteriaState through a
 * differ rule. Each time reason changes, the rule decides whether to show or dismiss the dialog.
 * bindError then picks the title, subtitle and icon from the error detail, falling back to the
 * error group and then to whether the user is disconnected. The layout binding is inflated at
 * construction, so it exists before any state is applied. Callers wire the retry button with
 * setOnRetrySyveFenClickListener, which also closes the dialog after running the action.
 */
package trip.end.ui.views

import android.app.Activity
import extensions.layoutInflater
import cow.CowError
import cow.CowError.Detail.BLE_TOO_FAR_AWAY
import cow.CowError.Detail.DOOR_LOCK_FAILED_DOORS_OPEN
import cow.CowError.Detail.OUT_OF_BUSINESS_AREA
import cow.CowError.Detail.TRANSMISSION_LEFT_IN_WRONG_POSITION
import cow.CowError.Detail.VEHICLE_BLOCKED_BY_PHYSICAL_KEY
import cow.CowError.Detail.VEHICLE_NOT_READY
import cow.CowError.Group.USAGE_FAILURE
import cow.CowError.Group.VEHICLE_FAILURE
import syvefen.criteria.StatusRow.TimeStatusRow
import app.syvefen.binding.CardButtonBinding
import feature.rental.end.R
import framework.DifferRule
import framework.DifferRulesProvider
import scopes.Injectable
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState
import view.dialog.BaseDialog
import view.setThrottledOnClickListener

@Injectable
class SyveFenErrorDialog(activity: Activity) : BaseDialog(activity),
    DifferRulesProvider<SyveFenCriteriaState> {

    private val binding = CardButtonBinding.inflate(context.layoutInflater).also { setContentView(it.root) }

    /**
     * Re-evaluated only when reason changes; a change in peldeDexState alone does not show or
     * dismiss the dialog.
     */
    override val differRules = listOf<DifferRule.Fields<SyveFenCriteriaState>>(
        DifferRule.Fields(
            { state ->
                val isNotLocallyEndedRental = state.peldeDexState != PeldeDexState.USER_DISCONNECTED
                val hasErrorToDisplay = state.reason != null

                // Shown for an error or when the user got disconnected
                (hasErrorToDisplay || !isNotLocallyEndedRental).also {
                    Logger.verbose(LogScope("AAAAA"), "TEST: $it")
                }.takeIf { it && !state.isVCSMode }?.run {
                    // Shows the dialog only when it is not already showing, so repeated updates
                    // rebind the open dialog in place.
                    if (!isShowing) show()
                    bindError(state.reason, isNotLocallyEndedRental)
                    // The listener is replaced on every evaluation, so cancelling uses the latest
                    // state's rentalData. The activity finishes only when that data holds a
                    // TimeStatusRow; otherwise cancelling just closes the dialog.
                    setOnCancelListener { _ ->
                        if (state.rentalData?.any { it is TimeStatusRow } == true) {
                            activity.finish()
                        }
                    }
                } ?: dismiss()
            },
            listOf(SyveFenCriteriaState::reason),
        ),
    )

    /**
     * isUserConnected receives isNotLocallyEndedRental. For example, a null reason with
     * USER_DISCONNECTED gives the disconnected title and subtitle with the generic error icon.
     * Detail VEHICLE_NOT_READY while connected gives the not-ready title, the retry subtitle and
     * the generic icon.
     */
    private fun bindError(error: CowError?, isUserConnected: Boolean) {
        // DOOR_LOCK_FAILED_DOORS_OPEN overrides both the subtitle and the icon, whatever the
        // connection state.
        val subtitle = if (error?.detail == DOOR_LOCK_FAILED_DOORS_OPEN) {
            context.getString(R.string.end_rental_error_doors_open_message)
        } else if (isUserConnected) {
            context.getString(R.string.end_rental_error_retry_message)
        } else context.getString(R.string.end_rental_error_disconnected_message)

        val mainIcon = if (error?.detail == DOOR_LOCK_FAILED_DOORS_OPEN) {
            R.drawable.ic_end_rental_doors_open
        } else R.drawable.ic_end_rental_error

        // The detail is checked first. Only unmatched or null details fall through to the group,
        // and a null error reaches the connection-based title.
        val title = when (error?.detail) {
            DOOR_LOCK_FAILED_DOORS_OPEN -> context.getString(R.string.end_rental_error_doors_open_title)
            VEHICLE_NOT_READY -> context.getString(R.string.end_rental_error_vehicle_not_ready_title)
            OUT_OF_BUSINESS_AREA -> context.getString(R.string.end_rental_error_out_of_area_title)
            VEHICLE_BLOCKED_BY_PHYSICAL_KEY -> context.getString(R.string.end_rental_error_key_title)
            TRANSMISSION_LEFT_IN_WRONG_POSITION -> context.getString(R.string.end_rental_error_gear_title)
            BLE_TOO_FAR_AWAY -> context.getString(R.string.end_rental_error_too_far_title)
            else -> when (error?.group) {
                VEHICLE_FAILURE -> context.getString(R.string.end_rental_error_vehicle_title)
                USAGE_FAILURE -> context.getString(R.string.end_rental_error_usage_title)
                else -> if (isUserConnected) {
                    context.getString(R.string.end_rental_error_title)
                } else {
                    context.getString(R.string.end_rental_error_disconnected_title)
                }
            }
        }

        with(binding) {
            this.subtitle.text = subtitle
            this.title.text = title
            icon.setImageResource(mainIcon)
        }
    }

    /**
     * Clicks are throttled, and the action runs before dismiss.
     */
    fun setOnRetrySyveFenClickListener(action: () -> Unit) =
        with(binding.actionButton) {
            setThrottledOnClickListener {
                action()
                dismiss()
            }
        }
}
