/*
 * Checks that BalanceStateStore recovers after a failed balance lookup. Selecting legal entity 11,
 * which the legal entity provider never lists, and then 10 must end in a ShowBalance state for
 * Germany with no error on the state stream. The fakes made with instance pick their answer by the
 * name passed in and give null for any other name. A latch orders the second selection after the
 * first lookup has taken its answer.
 */
package credits.balances

import app.config.ApiCallLogger
import app.legalentity.LegalEntitySetProvider
import app.payment.PaymentsApi
import app.payment.PaymentsRepository
import app.staticfiles.StaticFilesApi
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.data.dto.CreditBalancesResponseDto
import reservation2.onlineCallWrapper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BalanceStateStoreTest {

    @Test
    fun `a legal entity chosen after one whose balance lookup failed still shows its balance`() {
        // A logged-in user on a validated network: the balances call goes out at once.
        val wrapper = onlineCallWrapper()

        val germany = LegalEntity(10, Country("DE", "EUR", Region.EU))
        // Whatever the arguments, the set holds only entity 10.
        val legalEntities = instance<LegalEntitySetProvider> { _, _ -> Observable.just(setOf(germany)) }
        // counted down once a lookup has taken the answer, which it does at once after the call
        val answered = CountDownLatch(1)
        val balances = Single.just(CreditBalancesResponseDto(emptyList())).doAfterSuccess { answered.countDown() }
        val api = instance<PaymentsApi> { name, _ -> if (name == "getCreditBalances") balances else null }
        val staticFiles = instance<StaticFilesApi> { name, _ -> if (name == "getHowToEarnCreditMapping") Single.just(emptyList<Any>()) else null }
        // Returns its first argument.
        val backend = instance<ApiCallLogger> { name, args -> if (name == "logSingleHint") args[0] else null }
        val store = BalanceStateStore(
            BalancesProvider(PaymentsRepository(api, legalEntities, wrapper), Lazy { legalEntities }),
            HowToEarnCreditsProvider(staticFiles, backend),
        )

        val states = store.state.test()
        // 11 is not in the locations API's legal entities, so its balance lookup fails
        store.selectLegalEntity(11)
        // The result is ignored, so after 10 seconds the test goes on anyway.
        answered.await(10, TimeUnit.SECONDS)
        store.selectLegalEntity(10)

        states.awaitCount(2)
        states.assertNoErrors()
        // The cast fails the test if the last state is not ShowBalance.
        assertEquals(germany, (states.values().last() as BalanceState.ShowBalance).balance.legalEntity)
    }
}
