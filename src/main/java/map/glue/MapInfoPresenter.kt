package map.glue

import android.widget.TextView
import androidx.activity.ComponentActivity
import scopes.Injectable
import feature.map.view.R
import dagger.Lazy
import app.overlay2.MapLifecycle
import app.weblinks.Environment

@Injectable
class MapInfoPresenter(
    private val activity: ComponentActivity,
    private val environment: Lazy<Environment>,
) : MapLifecycle {
    /**
     * The environment name is written only when the lifecycle is started; if the view has no
     * environment_name TextView, nothing is set.
     */
    override fun start() {
        // The lazy environment is resolved here, so it is never resolved unless start() runs and
        // the view exists.
        activity.findViewById<TextView>(R.id.environment_name)?.text = environment.get().name
    }
}
