/*
 * Keeps the end-rental card in step with a SyveFenCriteriaState through four differ rules, each
 * pairing a watched part of the state with updates to the views in the inflated binding. The rules
 * decide whether the inflated content is shown, whether the resume button is shown, which look the
 * end button has for each stage, and when the end button is enabled. Hosts pass their callbacks
 * through the two listener setters.
 */
package trip.end.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidUtils.LogScope
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import syvefen.criteria.StatusRow.FuelStatusRow
import syvefen.criteria.StatusRow.OverdueStatusRow
import syvefen.criteria.StatusRow.TimeStatusRow
import app.syvefen.binding.ButtonCardBinding
import feature.rental.end.R
import framework.DifferRule
import framework.DifferRule.ExpressionRule
import framework.DifferRule.Fields
import framework.DifferRulesProvider
import app.logging3.Logger2 as Logger
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage
import view.setThrottledOnClickListener

class SyveFenControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), DifferRulesProvider<SyveFenCriteriaState> {

    /**
     * With attachToRoot true, the button layout becomes a child of this card at construction, and
     * every rule reaches its views only through this binding.
     */
    private val binding = ButtonCardBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * In the rentalData rule, the resume button is gone when a TimeStatusRow is present or
     * checkAllowanceToAutoEnd returns false; for example, rows [FuelStatusRow, OverdueStatusRow
     * whose isAllowed() is false] hide it.
     */
    override val differRules: List<DifferRule<SyveFenCriteriaState>> = listOf(
        // ✅ Контролируем видимость корневого бэккарты END Rental
        ExpressionRule(
            observedExpression = {
                val isTimeNotExpired = it.rentalData?.any { data -> data is TimeStatusRow } == true
                if (isTimeNotExpired && it.stage == SyveFenCriteriaStage.IDLE && !it.isReadyToEnd()) {
                    // The content is hidden only when all three hold: a TimeStatusRow is present,
                    // the stage is IDLE, and the state is not ready to end. A null rentalData
                    // counts as having no TimeStatusRow, so the content stays visible.
                    return@ExpressionRule false
                }
                true
            },
            resultingAction = { _, isVisible ->
                Logger.debug(scope = LogScope.END_RENTAL, "Differ: SyveFenControlView: root view visibility changed: $isVisible")
                binding.root.isVisible = isVisible
            }
        ),
        // ✅ Контролируем видимость кнопки продолжения аренды
        Fields(
            observedFields = listOf(SyveFenCriteriaState::rentalData),
            resultingAction = {
                Logger.debug(
                    scope = LogScope.END_RENTAL, "Differ: SyveFenControlView: auto-end allowance changed"
                )
                val isAllowedToAutoEnd = checkAllowanceToAutoEnd(state = it)
                val isTimeNotExpired =
                    it.rentalData?.any { data -> data is TimeStatusRow } == true

                binding.actionButton.isGone = isTimeNotExpired || !isAllowedToAutoEnd
            }
        ),
        // ✅ Контролируем стейт Загрузка/Завершение аренды
        Fields(
            observedFields = listOf(SyveFenCriteriaState::stage, SyveFenCriteriaState::reason),
            resultingAction = {
                Logger.debug(
                    scope = LogScope.END_RENTAL,
                    "Differ: SyveFenControlView: stage or reason changed: stage: ${it.stage}, reason: ${it.reason}"
                )
                binding.apply {
                    // Stage handling here and the enabled rule below both write
                    // loadingButton.isEnabled; in both, the button is enabled only when
                    // isReadyToEnd is true, and the stage branches also lock the continue button
                    // while ending or done.
                    when (it.stage) {
                        // Both ending stages share one look: a loading end button with any success
                        // state cleared, both buttons disabled while ending runs, and the end
                        // label shown.
                        SyveFenCriteriaStage.ENDING, SyveFenCriteriaStage.ENDING_OFFLINE -> {
                            //Показываем стейт загрузки
                            loadingButton.setLoadingAndClearSuccess()
                            loadingButton.isEnabled = false
                            actionButton.isEnabled = false
                            label.text = context.resources.getString(R.string.end_rental_end)
                            label.isVisible = true
                        }
                        // DONE does not touch loadingButton.isEnabled; the enabled rule below
                        // already keeps it false outside IDLE.
                        SyveFenCriteriaStage.DONE -> {
                            //Показываем стейт успеха
                            loadingButton.setSuccess()
                            label.text = context.resources.getString(R.string.end_rental_done)
                            actionButton.isEnabled = false
                            label.isVisible = true
                        }
                        else -> {
                            // Every other stage, IDLE included, resets to the idle look and hides
                            // the label.
                            loadingButton.setIdle()
                            loadingButton.isEnabled = it.isReadyToEnd()
                            actionButton.isEnabled = true
                            label.isVisible = false
                        }
                    }

                }
            },
        ),
        // ✅ Контролируем стейт активности кнопки END Rental
        ExpressionRule(
            observedExpression = { it.isReadyToEnd() && it.stage == SyveFenCriteriaStage.IDLE },
            resultingAction = { _, isEnabled ->
                Logger.debug(
                    scope = LogScope.END_RENTAL,
                    "Differ: SyveFenControlView: ending possibility changed: $isEnabled"
                )
                binding.loadingButton.isEnabled = isEnabled
            }
        )
    )

    /**
     * Only the first row that is not a FuelStatusRow decides the result. An OverdueStatusRow gives
     * its isAllowed(), any other row gives true, and a null list or a list of only fuel rows gives
     * true. For [TimeStatusRow, OverdueStatusRow] the result is true, and the overdue row is never
     * asked.
     */
    private fun checkAllowanceToAutoEnd(state: SyveFenCriteriaState): Boolean {
        return state.rentalData?.filter { it !is FuelStatusRow }
            ?.map {
                if (it is OverdueStatusRow) {
                    return@map it.isAllowed()
                }
                true
            }
            ?.firstOrNull() ?: true
    }

    /**
     * The end button's enabled state, set by the stage rule and the readiness rule, decides when
     * this action can be clicked.
     */
    fun setOnSyveFenClickListener(action: () -> Unit) {
        binding.loadingButton.setThrottledOnClickListener() {
            action()
        }
    }

    /**
     * The stage rule disables this resume button during ENDING, ENDING_OFFLINE and DONE, and the
     * rentalData rule may hide it.
     */
    fun setOnResumeRentalClickListener(action: () -> Unit) {
        binding.actionButton.setThrottledOnClickListener() {
            action()
        }
    }
}
