/*
 * Checks that a failed radar load does not end the refresh stream. The token fetch fails on every
 * call, so each load fails, and a requested refresh still starts a second load.
 */
package radar.domain.state.actioncreators

import app.config.PushTokenSource
import app.radar.api.RadarApi
import app.radar.api.RadarRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.data.PushTokenDetails

@RunWith(RobolectricTestRunner::class)
class RefreshRadarsActionCreatorTest {

    @Test
    fun `a refresh after a failed radar list request loads the radars again`() {
        var loads = 0
        // Every radar list request fails, as with no network.
        val tokens = object : PushTokenSource {
            // defer runs its block once per subscription, so each load attempt is counted.
            override fun fetchToken(): Single<String> = Single.defer { loads++; Single.error(IOException("offline")) }
            override fun observe() = Observable.never<PushTokenDetails>()
        }
        // A dynamic proxy for the API; every method returns a Single that never emits.
        val api = Proxy.newProxyInstance(RadarApi::class.java.classLoader, arrayOf(RadarApi::class.java)) { _, _, _ -> Single.never<Any>() } as RadarApi
        val creator = RefreshRadarsActionCreator(RadarRepository(api, tokens))

        val actions = creator().test()
        creator.requestRefresh()

        // The first failure must not reach the subscriber, or the refresh would have no stream
        // left to restart.
        actions.assertNoErrors()
        // One load at subscription and one for the refresh.
        assertEquals(2, loads)
    }
}
