/*
 * A floating action button that opens a navigation destination when tapped. It sets its icon,
 * injects its Navigator2 and then attaches a throttled click listener that calls navigateTo.
 */
package map.ui.navigation

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.injection2.AnvilInjectorHolder
import feature.map.ui.R
import navigation2.Navigator2
import scopes.InjectableMarker
import view.setThrottledOnClickListener
import javax.inject.Inject

class UserMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var screenFlow: Navigator2

    init {

        val drawable =
            R.drawable.ic_user_menu
        setImageDrawable(ContextCompat.getDrawable(context, drawable))

        // Injection runs in the init block before the click listener is attached, so screenFlow is
        // already set when a tap reads it.
        AnvilInjectorHolder.anvilInjector(
            this,
            UserMenuButton::class.java,
            this,
            InjectableMarker::class.java
        )

        // Throttled so quick repeated taps do not open the destination more than once.
        setThrottledOnClickListener {
            screenFlow.navigateTo(Navigator2.Destination.PlainDestinationP)
        }

        // Uses the same elevation dimension as NavigationOverlayButton, so both map buttons sit at
        // the same elevation.
        elevation = resources.getDimension(R.dimen.map_button_elevation)
    }
}
