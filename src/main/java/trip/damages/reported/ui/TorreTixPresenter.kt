package trip.damages.reported.ui

import scopes.Injectable
import trip.damages.reported.data.DamageReportedWebViewState
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.domain.TorreTixWebViewInteractor

/**
 * The reported damages page's presenter (WebViewReportedDamagesActivity): keeps the page's outcome
 * and records it as the damage report's outcome while the page is started.
 */
@Injectable
class TorreTixPresenter(private val interactor: TorreTixWebViewInteractor) {
    private var started = false

    var state: DamageReportedWebViewState? = null
        set(value) {
            field = value
            if (started) record()
        }

    fun onStart() {
        started = true
        record()
    }

    fun onStop() {
        started = false
    }

    /** The page is closed: its screen view is tracked and no outcome is kept. */
    fun clear() {
        state = null
        interactor.trackScreenView()
    }

    private fun record() {
        state?.let { interactor.updateDialogState(TorreTixState.valueOf(it.name)) }
    }
}
