/*
 * Checks that ProceedActionSource, applied as a function to a stream of states, turns each change
 * to confirmingSuccess = true into a ProceedRequested action. The TestScheduler is never advanced,
 * so the expected actions must arrive without scheduler time passing.
 */
package rental.offers

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.TestScheduler
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.TordaVanAction

@RunWith(RobolectricTestRunner::class)
class ProceedActionSourceTest {

    @Test
    fun `each successful confirmation requests the proceed`() {
        // Argument order follows Account's constructor; only the account's presence matters here.
        val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Account", emptySet(), "profile-7", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
        val waiting = TordaVanState(testVehicle(), RentalOffersState.Hide, TorbeRo.ShortTermTorbeRo.SingleAccount(account))
        // It differs from waiting only in confirmingSuccess.
        val confirmed = waiting.copy(confirmingSuccess = true)

        val actions = ProceedActionSource(TestScheduler())(Observable.just(waiting, confirmed, waiting, confirmed)).test()

        // Two false-to-true switches give two actions, so a later confirmation counts as well, not
        // only the first.
        assertEquals(listOf(TordaVanAction.ProceedRequested, TordaVanAction.ProceedRequested), actions.values())
    }
}
