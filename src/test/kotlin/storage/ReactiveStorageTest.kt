/*
 * Runs ReactiveStorage over real shared preferences with a Kotlin-reflection Moshi and the
 * trampoline scheduler, so saves and removals run on the test thread. The first test observes one
 * key across a save and a removal. The second stores broken JSON under the key and checks what a
 * read does to the stored string, with and without a Recovery.
 */
package storage

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.model.Optional

@RunWith(RobolectricTestRunner::class)
class ReactiveStorageTest {

    data class Usage(val count: Int)

    private val preferences = SharedPreferenceWrapper(RuntimeEnvironment.getApplication())
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val storage = ReactiveStorage(preferences, lazyOf(moshi), Schedulers.trampoline())

    /**
     * Takes only the first emission, the current value, and unwraps an empty optional to null.
     */
    private fun firstValue(recovery: Recovery<Usage>? = null): Usage? =
        storage.observeObject("USAGE", Usage::class.java, recovery).blockingFirst().value

    @Test
    fun `stored values are read back and a removal reads as empty`() {
        val observed = storage.observeObject("USAGE", Usage::class.java).test()
        storage.saveObjectAsync("USAGE", Optional(Usage(3)), Usage::class.java).blockingAwait()
        storage.removeObjectAsync("USAGE").blockingAwait()
        // The observer gets the empty value it started with, then each change in order.
        observed.assertValues(Optional(null), Optional(Usage(3)), Optional(null))
    }

    @Test
    fun `unreadable values are dropped unless a recovery gives them back`() {
        preferences.putString("USAGE", "{not json")
        assertNull(firstValue())
        // A failed read without a recovery also removes the broken string from the preferences.
        assertNull(preferences.getString("USAGE", null))

        preferences.putString("USAGE", "{not json")
        val recovery = object : Recovery<Usage> {
            override fun getRecovery() = this
            override fun recover(json: String) = Usage(0)
        }
        // The recovery's object is returned in place of the unreadable value.
        assertEquals(Usage(0), firstValue(recovery))
        // Read again without a recovery, the value is still Usage(0), so the recovered object was
        // written back over the broken string.
        assertEquals(Usage(0), firstValue())
    }
}
