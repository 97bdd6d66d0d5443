package onboarding.reggie

import app.focus.FocusChangeInteractor
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.Function as l_2
import map.focus.FocusChange
import map.focus.NoFocus

@Injectable
class ReggieStateProvider(
  reggieInteractor: ReggieOnboardingInteractor,
  focusChangeInteractor: FocusChangeInteractor
) {
  /**
   * The prompt can only show while nothing has focus; any focus forces Dismissed regardless of
   * completion.
   */
  val state: o_2<ReggieState> =
          focusChangeInteractor.getFocusChanges()
            .distinctUntilChanged()
            .map(NoFocusMapper)
            .switchMap { noFocus -> if (noFocus) reggieState else o_2.just<ReggieState>(ReggieState.Dismissed) }

  /**
   * Completion true maps to Shown, false to Dismissed.
   */
  private val reggieState: o_2<ReggieState> = reggieInteractor.completed.map(
      ReggieStateMapper
  )

  internal object ReggieStateMapper : l_2<Boolean, ReggieState> {
    override fun apply(success: Boolean): ReggieState = if (success) ReggieState.Shown else ReggieState.Dismissed
  }

  internal object NoFocusMapper : l_2<FocusChange, Boolean> {
    override fun apply(focus: FocusChange): Boolean = focus is NoFocus
  }
}
