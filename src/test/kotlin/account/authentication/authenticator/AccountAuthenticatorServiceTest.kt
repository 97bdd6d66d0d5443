/*
 * Checks that the app declares exactly one service for the authenticator action, that it is
 * AccountAuthenticatorService, and that binding it returns an account authenticator binder.
 */
package account.authentication.authenticator

import android.accounts.AccountManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorServiceTest {

    @Test
    fun `the account manager's bind reaches the service, which hands it the injected authenticator's binder`() {
        val application = RuntimeEnvironment.getApplication()
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(application.packageName)
        // setPackage limits the query to this app. single() fails when no service, or more than
        // one, answers the action.
        val declared = application.packageManager.queryIntentServices(bind, 0).single().serviceInfo
        assertEquals(AccountAuthenticatorService::class.java.name, declared.name)

        val binder = Robolectric.buildService(AccountAuthenticatorService::class.java, bind).create().get().onBind(bind)
        // This descriptor belongs to the binder of an android.accounts authenticator, so a null or
        // different binder fails here.
        assertEquals("android.accounts.IAccountAuthenticator", binder?.interfaceDescriptor)
    }
}
