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
import logging.Logger
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage
import view.setThrottledOnClickListener

class SyveFenControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), DifferRulesProvider<SyveFenCriteriaState> {

    /**
     * Inflated with attachToParent true, so the card itself holds the layout and binding.root is
     * its content.
     */
    private val binding = ButtonCardBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Each rule is evaluated against the state; the ExpressionRule actions receive the computed
     * Boolean, while Fields actions run when the listed properties change.
     */
    override val differRules: List<DifferRule<SyveFenCriteriaState>> = listOf(
        // ✅ Контролируем видимость корневого бэккарты END Rental
        ExpressionRule(
            expression = {
                val isTimeNotExpired = it.rentalData?.any { data -> data is TimeStatusRow } == true
                if (isTimeNotExpired && it.stage == SyveFenCriteriaStage.IDLE && !it.isReadyToEnd) {
                    // The card is hidden only while a TimeStatusRow is present, the stage is IDLE
                    // and ending is not yet allowed; every other combination shows it.
                    return@ExpressionRule false
                }
                true
            },
            action = { _, isVisible ->
                Logger.debug(scope = LogScope.END_RENTAL, "Differ: SyveFenControlView: root view visibility changed: $isVisible")
                binding.root.isVisible = isVisible
            }
        ),
        // ✅ Контролируем видимость кнопки продолжения аренды
        Fields(
            fields = listOf(SyveFenCriteriaState::rentalData),
            action = {
                Logger.debug(
                    scope = LogScope.END_RENTAL, "Differ: SyveFenControlView: auto-end allowance changed"
                )
                val isAllowedToAutoEnd = checkAllowanceToAutoEnd(state = it)
                val isTimeNotExpired =
                    it.rentalData?.any { data -> data is TimeStatusRow } == true

                binding.continueRentalButton.isGone = isTimeNotExpired || !isAllowedToAutoEnd
            }
        ),
        // ✅ Контролируем стейт Загрузка/Завершение аренды
        Fields(
            fields = listOf(SyveFenCriteriaState::stage, SyveFenCriteriaState::reason),
            action = {
                Logger.debug(
                    scope = LogScope.END_RENTAL,
                    "Differ: SyveFenControlView: stage or reason changed: stage: ${it.stage}, reason: ${it.reason}"
                )
                binding.apply {
                    // Stage handling here and the enabled rule below both write
                    // syveFenButton.isEnabled; in both, the button is enabled only when
                    // isReadyToEnd is true, and the stage branches also lock the continue button
                    // while ending or done.
                    when (it.stage) {
                        // Offline ending shows the same loading state as online ending.
                        SyveFenCriteriaStage.ENDING, SyveFenCriteriaStage.ENDING_OFFLINE -> {
                            //Показываем стейт загрузки
                            syveFenButton.setLoadingAndClearSuccess()
                            syveFenButton.isEnabled = false
                            continueRentalButton.isEnabled = false
                            titleTextView.text = context.resources.getString(R.string.end_rental_end)
                            titleTextView.isVisible = true
                        }
                        // DONE does not touch syveFenButton.isEnabled; the enabled rule below
                        // already keeps it false outside IDLE.
                        SyveFenCriteriaStage.DONE -> {
                            //Показываем стейт успеха
                            syveFenButton.setSuccess()
                            titleTextView.text = context.resources.getString(R.string.end_rental_done)
                            continueRentalButton.isEnabled = false
                            titleTextView.isVisible = true
                        }
                        else -> {
                            // Any stage other than ending or done counts as idle here, so the end
                            // button follows isReadyToEnd.
                            syveFenButton.setIdle()
                            syveFenButton.isEnabled = it.isReadyToEnd
                            continueRentalButton.isEnabled = true
                            titleTextView.isVisible = false
                        }
                    }

                }
            },
        ),
        // ✅ Контролируем стейт активности кнопки END Rental
        ExpressionRule(
            expression = { it.isReadyToEnd && it.stage == SyveFenCriteriaStage.IDLE },
            action = { _, isEnabled ->
                Logger.debug(
                    scope = LogScope.END_RENTAL,
                    "Differ: SyveFenControlView: ending possibility changed: $isEnabled"
                )
                binding.syveFenButton.isEnabled = isEnabled
            }
        )
    )

    /**
     * Only the first row left after dropping FuelStatusRow entries decides the result: an
     * OverdueStatusRow there yields its isAllowed(), any other row yields true. Null or no rows
     * besides fuel rows also yield true.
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

    fun setOnSyveFenClickListener(action: () -> Unit) {
        // Throttled so rapid taps do not trigger repeated end requests.
        binding.syveFenButton.setThrottledOnClickListener() {
            action()
        }
    }

    fun setOnResumeRentalClickListener(action: () -> Unit) {
        binding.continueRentalButton.setThrottledOnClickListener() {
            action()
        }
    }
}
