/*
 * This Dagger factory builds LanvoVexViewModel: get() pulls the interactor and scheduler from
 * their providers and hands them to createViewModel. create wraps providers in a new factory.
 */
package lanvoVex.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import referral.FriendReferralInteractor

class LanvoVexViewModelFactory(
    private val lanvoVexInteractor: Provider<FriendReferralInteractor>,
    private val mainThread: Provider<Scheduler>
) : Factory<LanvoVexViewModel> {
    /**
     * Nothing is cached, so each get() constructs a separate view model, which calls
     * stateObservable() on the interactor again.
     */
    override fun get(): LanvoVexViewModel = createViewModel(
        lanvoVexInteractor = lanvoVexInteractor.get(),
        mainThread = mainThread.get()
    )
    companion object {
        @JvmStatic
        fun create(
            lanvoVexInteractor: Provider<FriendReferralInteractor>,
            mainThread: Provider<Scheduler>
        ): LanvoVexViewModelFactory = LanvoVexViewModelFactory(
            lanvoVexInteractor = lanvoVexInteractor,
            mainThread = mainThread
        )

        // get() uses this static path too; callers that already hold instances rather than
        // providers can build the view model directly.
        fun createViewModel(
            lanvoVexInteractor: FriendReferralInteractor,
            mainThread: Scheduler
        ): LanvoVexViewModel {
            return LanvoVexViewModel(
                lanvoVexInteractor = lanvoVexInteractor,
                mainThread = mainThread,
            )
        }
    }
}
