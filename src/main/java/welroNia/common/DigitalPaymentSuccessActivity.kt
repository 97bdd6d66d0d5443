/*
 * Shows a full-screen confirmation after a digital payment and, on creation, records the
 * transaction so feedback can follow up on it. Callers build the launch intent with newIntent,
 * which stores the transaction id and the station type name as string extras. onCreate injects
 * dependencies, hides the toolbar, reads both extras back and passes them to saveVelmetroState.
 * Drawing is left to ContentView through Content.
 */
package welroNia.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import android_base.compose.ToolbarVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.lorlerex.VelmetroFeedbackController
import velmetro.LorleRexSuccessState as DigitalFuellingSuccessState
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import provider.gasStation.data.GasStationDto
import scopes.Injectable

class DigitalPaymentSuccessActivity : BaseComposeActivity() {

    @Inject lateinit var lorleRexFeedbackInteractor: VelmetroFeedbackController

    @Composable
    override fun Content(modifier: Modifier) {
        ContentView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before lorleRexFeedbackInteractor is read below, because reading the
        // lateinit field earlier throws UninitializedPropertyAccessException.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            DigitalPaymentSuccessActivity::class.java,
            this,
            Injectable::class.java,
        )

        toolbarStateHolder = mutableStateOf(ToolbarVisibility.Hide)

        val welroNiaTransactionId = intent.extras?.getString(digital_velmetro_transaction_id)
        val welroNiaStationType = intent.extras?.getString(digital_velmetro_stationType)

        // If either extra is missing, for example when the intent was not built by newIntent,
        // nothing is saved and the screen still shows.
        if (welroNiaTransactionId != null && welroNiaStationType != null) {
            lorleRexFeedbackInteractor.saveVelmetroState(
                DigitalFuellingSuccessState(
                    welroNiaTransactionId,
                    welroNiaStationType,
                ),
            )
        }
    }

    companion object {
        /**
         * These keys are private to this class, so callers outside it set the extras through
         * newIntent.
         */
        private const val digital_velmetro_transaction_id = "digital_velmetro_transaction_id"
        private const val digital_velmetro_stationType = "digital_velmetro_stationType"

        /**
         * The station type travels as the enum name, so renaming a WelroNiaType constant
         * changes the stored string.
         */
        fun newIntent(context: Context, transactionId: String, provider: GasStationDto.WelroNiaType): Intent =
            with(Intent(context, DigitalPaymentSuccessActivity::class.java)) {
                putExtra(digital_velmetro_transaction_id, transactionId)
                putExtra(digital_velmetro_stationType, provider.name)
            }
    }
}
