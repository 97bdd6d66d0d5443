/*
 * Drives MultiSwipeRefreshPresenter with one refreshable whose refresh always fails with an
 * IOException. The trampoline scheduler makes each refresh finish inside its onRefresh call. Each
 * of the two refreshes must subscribe anew and report Loading, then Idle. This shows that a
 * failure neither leaves the view loading nor blocks later refreshes.
 */
package payment.ui.refresh

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment profiles' pull to refresh, as its presenter reports it to the refresh layout. */
@RunWith(RobolectricTestRunner::class)
class MultiSwipeRefreshPresenterTest {

    @Test
    fun `a refresh that fails still ends the refresh, and the next swipe refreshes again`() {
        val presenter = MultiSwipeRefreshPresenter(Schedulers.trampoline())
        var refreshes = 0
        presenter.addRefreshable(object : RefreshableView {
            // doOnSubscribe counts subscriptions, so refreshes tells how many times the presenter
            // started a refresh.
            override fun refreshEvents(): Completable = Completable.error(IOException("no network")).doOnSubscribe { refreshes++ }
        })
        val states = mutableListOf<MultiSwipeRefreshView.RefreshState>()
        presenter.onStart(object : MultiSwipeRefreshView {
            override fun updateState(state: MultiSwipeRefreshView.RefreshState) { states += state }
        })

        presenter.onRefresh()
        presenter.onRefresh()

        assertEquals(2, refreshes)
        // Exactly four states in this order: any extra or missing report, such as an error state,
        // fails the test.
        assertEquals(
            listOf(
                MultiSwipeRefreshView.RefreshState.LoadingState, MultiSwipeRefreshView.RefreshState.IdleState,
                MultiSwipeRefreshView.RefreshState.LoadingState, MultiSwipeRefreshView.RefreshState.IdleState,
            ),
            states,
        )
        presenter.unbindView()
    }
}
