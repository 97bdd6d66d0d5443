package rental.tordavan.preauthLogging

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import androidx.work.WorkManager
import app.injection2.ComponentHolder
import application.idleUntil
import application.startApplication
import flow.WebFlowNavigator
import model.testVehicle
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.tordavan.ui.TordaVanActivity
import vehicle.HardwareVersion
import webview.CustomTabLauncher

/** The trip configuration's offers state goes to the preauthorizations' audit, which the application's supervisors started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreauthAuditSupervisorTest {

    @Test
    fun `the trip configuration's offers state is audited through the preauth logger's work`() {
        startApplication()
        val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        // A vehicle as the servers give it, with its hardware version (the trip configuration's proximity needs it).
        val vehicle = testVehicle().copy(hardwareVersion = HardwareVersion.HW43)
        val intent = navigator.createIntent(Destination.TordaVan(vehicle, ShortTermTorbeRo.SingleAccount(account), true))
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun audits() = work.getWorkInfosByTag(PreauthLoggerWorker::class.java.name).get()

        // The user is logged out: prices are hidden, an offers failure, which is audited.
        Robolectric.buildActivity(TordaVanActivity::class.java, intent).setup()
        idleUntil { audits().isNotEmpty() }

        assertTrue(audits().isNotEmpty())
    }
}
