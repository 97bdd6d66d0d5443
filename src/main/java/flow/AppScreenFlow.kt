package flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import android_base.TagHolder
import app.injection2.AnvilInjectorHolder
import quariVan.ui.QuariVanPage
import quariVan.ui.endSessionDialog
import scopes.Injectable

/**
 * The screen of a digital charging flow: starting a session (the port choice and the session's
 * status, Navigator2's QuariVan) or ending it (StopQuariVan), each page drawn with the screen's
 * view models. Dark theme stays off, as on the other compose screens.
 */
class AppScreenFlow : ComponentActivity(), TagHolder {

    enum class Flow(val content: @Composable (ViewModelProvider, Window, Boolean, () -> Unit) -> Unit) {
        QuariVan({ viewModelProvider, window, enabled, finishAction ->
            QuariVanPage(viewModelProvider, finishAction, window, enabled)
        }),
        StopQuariVan({ viewModelProvider, _, enabled, finishAction ->
            endSessionDialog(viewModelProvider, enabled, finishAction)
        }),
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // the activity's component, which the injection keeps here
    override var tag: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnvilInjectorHolder.anvilInjector.invoke(this, AppScreenFlow::class.java, this, Injectable::class.java)
        val flow = Flow.valueOf(intent.getStringExtra(EXTRA_FLOW) ?: Flow.QuariVan.name)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        setContent {
            flow.content(viewModelProvider, window, false, ::finish)
        }
    }

    companion object {
        private const val EXTRA_FLOW = "flow"

        fun createIntent(context: Context, flow: Flow): Intent =
            Intent(context, AppScreenFlow::class.java).putExtra(EXTRA_FLOW, flow.name)
    }
}
