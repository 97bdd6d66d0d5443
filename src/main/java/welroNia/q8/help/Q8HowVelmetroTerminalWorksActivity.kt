/*
 * Shows the terminal help content in Compose and routes its navigation clicks. onCreate runs the
 * base setup, then hands the activity, its class and the Injectable marker to the Anvil injector
 * holder. Content forwards each click's analytics event to the tracker before launching its target
 * through the navigator.
 */
package welroNia.q8.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import welroNia.q8.help.views.HowTerminalWorks
import app.injection2.AnvilInjectorHolder
import navigation2.Navigator2
import scopes.Injectable
import app.config.AnalyticsTracker

class Q8HowVelmetroTerminalWorksActivity : BaseComposeActivity() {

    /**
     * Both fields are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException. They must therefore be set before any click reaches
     * the callback in Content.
     */
    lateinit var analytics: AnalyticsTracker

    lateinit var screenFlow : Navigator2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnvilInjectorHolder.anvilInjector.invoke(this, Q8HowVelmetroTerminalWorksActivity::class.java, this@Q8HowVelmetroTerminalWorksActivity, Injectable::class.java)
    }


    @Composable
    override fun Content(modifier: Modifier) {
        HowTerminalWorks(
            modifier = modifier,
            onNavigationClick = { analyticsEvent, target ->
                analytics.trackEvents(analyticsEvent)
                screenFlow.launch(target)
            }
        )
    }

    companion object Companion {
        fun createIntent(context: Context) =
            Intent(context, Q8HowVelmetroTerminalWorksActivity::class.java)
    }
}
