package viewutils

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A [MotionLayout.TransitionListener] whose callbacks do nothing, for listeners that need only the
 * completed transition.
 */
interface TransitionListenerAdapter : MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {}

    override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
