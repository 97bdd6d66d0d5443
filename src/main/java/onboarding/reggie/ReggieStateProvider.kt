/*
 * Turns focus changes into a ReggieState: under NoFocus it follows the interactor's completed
 * flag, with true giving Shown and false giving Dismissed, while any other focus gives Dismissed.
 */
package onboarding.reggie

import app.focus.FocusChangeInteractor
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import map.focus.FocusChange
import map.focus.NoFocus

@Injectable
class ReggieStateProvider(
  reggieInteractor: ReggieOnboardingInteractor,
  focusChangeInteractor: FocusChangeInteractor
) {
  val state: Observable<ReggieState> =
          focusChangeInteractor.getFocusChanges()
            .distinctUntilChanged()
            .map(NoFocusMapper)
            .switchMap { noFocus -> if (noFocus) reggieState else Observable.just<ReggieState>(ReggieState.Dismissed) }

  private val reggieState: Observable<ReggieState> = reggieInteractor.completed.map(
      ReggieStateMapper
  )

  internal object ReggieStateMapper : Function<Boolean, ReggieState> {
    override fun apply(success: Boolean): ReggieState = if (success) ReggieState.Shown else ReggieState.Dismissed
  }

  internal object NoFocusMapper : Function<FocusChange, Boolean> {
    override fun apply(focus: FocusChange): Boolean = focus is NoFocus
  }
}
