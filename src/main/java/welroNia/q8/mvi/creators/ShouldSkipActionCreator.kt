package welroNia.q8.mvi.creators

import app.fueling.q8.SkipInstructionStorage
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.mvi.WelroNiaQ8Action

/**
 * The journey's first action: a saved "don't show again" starts the session at once, otherwise the
 * instructions are shown (the session's end stage) until the user goes on.
 */
@Injectable
class ShouldSkipActionCreator(
    private val skipInstructionStorage: SkipInstructionStorage
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> =
        skipInstructionStorage.observableGet()
            .take(1)
            .map { (skip) ->
                if (skip == true) WelroNiaQ8Action.SessionAction.SessionStarted else WelroNiaQ8Action.SessionAction.SessionEnded
            }
}
