package credits.balances

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.ApiCallLogger
import app.legalentity.LegalEntitySetProvider
import app.payment.PaymentsApi
import app.payment.PaymentsRepository
import app.staticfiles.StaticFilesApi
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.dependencies.SessionProvider
import communication.net.AuthenticatedCallWrapper
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import dagger.Lazy
import doze.DozeModeStatusProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import payment.data.dto.CreditBalancesResponseDto
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BalanceStateStoreTest {

    @Test
    fun `a legal entity chosen after one whose balance lookup failed still shows its balance`() {
        // A logged-in user on a validated network, as in ReservationRepositoryTest: the balances call goes out at once.
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val session = object : SessionProvider {
            override fun observeSession(): Completable = Completable.complete()
            override fun getSessionToken() = "token"
        }
        val network = NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context))
        val wrapper = AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(session, network, Schedulers.computation()))

        val germany = LegalEntity(10, Country("DE", "EUR", Region.EU))
        val legalEntities = instance<LegalEntitySetProvider> { _, _ -> Observable.just(setOf(germany)) }
        // counted down once a lookup has taken the answer, which it does at once after the call
        val answered = CountDownLatch(1)
        val balances = Single.just(CreditBalancesResponseDto(emptyList())).doAfterSuccess { answered.countDown() }
        val api = instance<PaymentsApi> { name, _ -> if (name == "getCreditBalances") balances else null }
        val staticFiles = instance<StaticFilesApi> { name, _ -> if (name == "getHowToEarnCreditMapping") Single.just(emptyList<Any>()) else null }
        val backend = instance<ApiCallLogger> { name, args -> if (name == "logSingleHint") args[0] else null }
        val store = BalanceStateStore(
            BalancesProvider(PaymentsRepository(api, legalEntities, wrapper), Lazy { legalEntities }),
            HowToEarnCreditsProvider(staticFiles, backend),
        )

        val states = store.state.test()
        // 11 is not in the locations API's legal entities, so its balance lookup fails
        store.selectLegalEntity(11)
        answered.await(10, TimeUnit.SECONDS)
        store.selectLegalEntity(10)

        states.awaitCount(2)
        states.assertNoErrors()
        assertEquals(germany, (states.values().last() as BalanceState.ShowBalance).balance.legalEntity)
    }
}
