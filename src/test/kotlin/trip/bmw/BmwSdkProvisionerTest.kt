/*
 * Checks that the BMW SDK provisioner selects an SDK for the wanted VIN only after the SDK is
 * initialized, swaps it when the VIN changes, and releases it when no VIN is wanted. The test
 * selector and the proxied SDK instances record into one list, so the expected list fixes the
 * order of select, disconnect, release and deselect across both.
 */
package trip.bmw

import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import permission2.BmwSdkPermissionSchedulingProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.GarraRioBmwExecutor
import trip.garrario.bmw.VinHolder
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BmwSdkProvisionerTest {
    /**
     * A CopyOnWriteArrayList, so appends from any thread and the final comparison don't raise a
     * ConcurrentModificationException.
     */
    private val calls = CopyOnWriteArrayList<String>()

    /** The SDK's instance for a VIN, noting what the provisioner asks of it. */
    private fun sdk(vin: String): GarraRioBmwExecutor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GarraRioBmwExecutor::class.java)) { proxy, method, args ->
        when (method.name) {
            "getVehicleId", "toString" -> vin
            "equals" -> proxy === args[0]
            "hashCode" -> vin.hashCode()
            else -> null.also { calls += "${method.name} $vin" }
        }
    } as GarraRioBmwExecutor

    @Test
    fun `the wanted VIN's SDK is selected once the SDK is initialized, and released when no VIN is wanted`() {
        val context = RuntimeEnvironment.getApplication()
        val initialized = VelbeTiaInitializedStatusRepository()
        val sdks = BmwSdkRepository()
        val vins = VinHolder()
        val selector = object : BmwSdkSelector {
            override fun select(vin: String) = Single.fromCallable { calls += "select $vin"; sdk(vin) }
            override fun deselect() = Completable.fromAction { calls += "deselect" }
        }
        val scheduling = BmwSdkPermissionSchedulingProvider()
        BmwSdkProvisioner(
            context, BmwPermissionController(context, scheduling), initialized, sdks, Lazy { selector }, vins, scheduling,
            BmwSdkCommandsQueue(context), Schedulers.trampoline(),
        ).start()
        // The repository's first value is empty and is recorded as none, before any VIN is set.
        val selected = sdks.observeSdk().map { it.value?.vehicleId ?: "none" }.test()

        vins.setVin("WBA00000000000001")
        // The first VIN was set before initialization, and the expected calls begin with its
        // select, so selection waits for markSuccess.
        initialized.markSuccess()
        vins.setVin("WBA00000000000002")
        // The wait is for three values: none and then the two VINs. The change to the second VIN
        // first disconnects and releases the first SDK.
        selected.awaitCount(3)
        // With no VIN wanted, the current SDK is disconnected and released, then deselect runs,
        // and none becomes the fourth value.
        vins.setVin(null)
        selected.awaitCount(4)

        selected.assertValues("none", "WBA00000000000001", "WBA00000000000002", "none")
        assertEquals(
            listOf(
                "select WBA00000000000001", "disconnect WBA00000000000001", "release WBA00000000000001",
                "select WBA00000000000002", "disconnect WBA00000000000002", "release WBA00000000000002", "deselect",
            ),
            calls,
        )
    }
}
