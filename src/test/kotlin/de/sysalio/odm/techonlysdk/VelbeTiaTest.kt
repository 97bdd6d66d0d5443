/*
 * Drives the SDK's static entry point through initialization, vehicle selection, a refused action
 * and teardown inside a plain Robolectric application. Every test begins and ends by installing
 * the in-memory key store and destroying the SDK, so one test's state does not reach the next and
 * keys come from the fake provider. A vehicle selected without a stored permission is expected to
 * report an invalid permission, stay disconnected and refuse an action with a missing-key error
 * before any progress update. Listener records whichever callback arrives, and the assertions read
 * it right after each call, so they rely on the callbacks running before the call returns.
 */
package de.sysalio.odm.techonlysdk

import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity
import de.sysalio.odm.techonlysdk.components.vehicle.Actions
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
import java.net.URL
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain application: the program's own start selects and clears the SDK's vehicle (BmwSdkProvisioner)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VelbeTiaTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = VelbeTiaStaticConfig("initial-config", URL("http://127.0.0.1:9/api"))

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Destroying first clears an SDK left initialized by an earlier test; destroy() also
        // asserts that the completion arrived.
        destroy()
    }

    @After
    fun tearDown() {
        destroy()
        // The provider is removed last, so the key store is still available while destroy runs.
        FakeAndroidKeyStore.uninstall()
    }

    @Test
    fun `initializing starts the SDK once, under a device ID that stays the same`() {
        VelbeTia.initialize(context, config)

        assertTrue(VelbeTia.isInitialized())
        val deviceId = VelbeTia.getDeviceId()
        // fromString throws IllegalArgumentException for anything that is not a UUID, so the call
        // itself checks the format.
        UUID.fromString(deviceId)
        assertEquals(deviceId, VelbeTia.getDeviceId())
        // A second initialize without a destroy in between is refused.
        assertThrows(VelbeTiaInvalidStateException::class.java) { VelbeTia.initialize(context, config) }

        destroy()
        assertFalse(VelbeTia.isInitialized())
    }

    @Test
    fun `a selected vehicle without a permission refuses actions until it is cleared`() {
        VelbeTia.initialize(context, config)
        // A malformed VIN is rejected synchronously with a validation exception; it has 7
        // characters, while VIN has 17.
        assertThrows(ValueInvalidException::class.java) { VelbeTia.selectVehicle("WBA0000", VelbeTiaConfig.Builder().build(), Listener()) }

        val selected = Listener<VelbeTiaInstance>()
        VelbeTia.selectVehicle(VIN, VelbeTiaConfig.Builder().build(), selected)
        // Non-null only if selectVehicle called onResult before it returned.
        val instance = selected.result!!
        assertTrue(VelbeTia.hasSelectedVehicle())
        assertEquals(VIN, instance.context().vin)
        assertEquals(PermissionValidity.INVALID, instance.securityManager().checkPermission().validity)
        assertEquals(LifecycleStateType.DISCONNECTED, instance.lifecycleManager().state.type)

        val progress = mutableListOf<VehicleActionProgress>()
        val issued = Listener<Map<*, *>>()
        // Locking over BLE must fail because no permission key was stored; the anonymous listener
        // forwards to the generic Listener because the SDK expects a map from each action to its
        // result.
        instance.vehicle().issueActions(
            Actions.builder(LockDoorsAction.get()).channel(CommunicationChannel.BLE).build(),
            { progress += it },
            object : CompletionListener<Map<de.sysalio.odm.techonlysdk.components.actions.VehicleAction, de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult>, VelbeTiaException> {
                override fun onResult(result: Map<de.sysalio.odm.techonlysdk.components.actions.VehicleAction, de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult>) = issued.onResult(result)
                override fun onError(error: VelbeTiaException) = issued.onError(error)
            },
        )
        // Only the error is expected: no progress update may come before the refusal.
        assertTrue(issued.error is PermissionObjectKeyMissingException)
        assertTrue(progress.isEmpty())

        var cleared = false
        VelbeTia.clearVehicleSelection { cleared = true }
        assertTrue(cleared)
        assertFalse(VelbeTia.hasSelectedVehicle())
    }

    /**
     * Also runs when the SDK was never initialized, so destroy has to complete in that state too.
     */
    private fun destroy() {
        val destroyed = Listener<Void>()
        VelbeTia.destroy(destroyed)
        assertTrue(destroyed.done)
    }

    /**
     * Keeps the last result or error; either callback sets done.
     */
    private class Listener<T> : CompletionListener<T, VelbeTiaException> {
        var result: T? = null
        var error: VelbeTiaException? = null
        var done = false

        override fun onResult(result: T) {
            this.result = result
            done = true
        }

        override fun onError(error: VelbeTiaException) {
            this.error = error
            done = true
        }
    }

    private companion object {
        const val VIN = "WBA00000000000001"
    }
}
