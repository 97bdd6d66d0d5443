/*
 * Builds the push token repository the way PushModule provides it, over real preference storage
 * and the app's own version code. It checks that a stored token is served only while it was stored
 * for the current version code.
 */
package app.push.di

import android.os.Looper
import app.di3.AppModule
import app.info.display.DeviceInfo
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushModule
import push.data.PushTokenDetails
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
class PushTokenRepositoryTest {

    @Test
    fun theStoredTokenServesThisVersionOfTheAppAndIsFetchedAnewAfterAnUpdate() {
        val application = RuntimeEnvironment.getApplication()
        val deviceInfo = DeviceInfo(application, AppModule(application).provideAppInfo())
        val storage = PushTokenStorage(ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline()))
        val pushModule = PushModule()
        // A local function, so each fetch gets a new repository over the same storage.
        fun tokenSource() = pushModule.provideTokenRepository(
            PushTokenRepository(pushModule.provideCloudMessagingTokenProvider(), storage, deviceInfo),
        )

        // blockingAwait makes the write finish before the fetch starts.
        storage.completablePut(PushTokenDetails("stored-token", deviceInfo.versionCode)).blockingAwait()
        tokenSource().fetchToken().test().assertValue("stored-token")

        // A token of an older version is asked of Firebase again, which (not rebuilt) gives none:
        // the fetch waits for the next stored token.
        storage.completablePut(PushTokenDetails("stored-token", deviceInfo.versionCode - 1)).blockingAwait()
        val fetch = tokenSource().fetchToken().test()
        // After idling, the fetch must still have no value, no error and no completion.
        shadowOf(Looper.getMainLooper()).idle()
        fetch.assertEmpty()
    }
}
