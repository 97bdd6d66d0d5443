package menu.main.ui

import android.view.View
import android.view.animation.Animation

/**
 * Makes the view visible only after the fade ends, so it stays hidden while the start offset delay
 * runs.
 */
internal class ShowOnAnimationEndListener(private val logo: View) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        /* not interested in this event */
    }

    public override fun onAnimationEnd(animation: Animation?) {
        logo.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {
        /* not interested in this event */
    }
}
