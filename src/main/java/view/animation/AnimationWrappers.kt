package view.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TimeInterpolator

/**
 * Wraps the animators of window transitions so that a transition's pause and resume leave them
 * running (a circular reveal cannot be paused).
 */
class AnimationWrappers {

    fun wrapSingle(animator: Animator): Animator = NoPauseAnimator(animator)

    fun wrapSet(set: AnimatorSet): Animator = NoPauseAnimator(set)

    private class NoPauseAnimator(private val animator: Animator) : Animator() {
        private val listeners = mutableMapOf<AnimatorListener, AnimatorListener>()

        override fun addListener(listener: AnimatorListener) {
            val wrapper = object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) = listener.onAnimationStart(this@NoPauseAnimator)
                override fun onAnimationEnd(animation: Animator) = listener.onAnimationEnd(this@NoPauseAnimator)
                override fun onAnimationCancel(animation: Animator) = listener.onAnimationCancel(this@NoPauseAnimator)
                override fun onAnimationRepeat(animation: Animator) = listener.onAnimationRepeat(this@NoPauseAnimator)
            }
            listeners[listener] = wrapper
            animator.addListener(wrapper)
        }

        override fun removeListener(listener: AnimatorListener) {
            listeners.remove(listener)?.let(animator::removeListener)
        }

        override fun removeAllListeners() {
            listeners.clear()
            animator.removeAllListeners()
        }

        override fun getListeners(): ArrayList<AnimatorListener> = ArrayList(listeners.keys)

        override fun start() = animator.start()
        override fun cancel() = animator.cancel()
        override fun end() = animator.end()
        override fun isRunning() = animator.isRunning
        override fun isStarted() = animator.isStarted
        override fun getStartDelay() = animator.startDelay
        override fun setStartDelay(startDelay: Long) {
            animator.startDelay = startDelay
        }
        override fun getDuration() = animator.duration
        override fun setDuration(duration: Long): Animator = apply { animator.duration = duration }
        override fun getInterpolator(): TimeInterpolator? = animator.interpolator
        override fun setInterpolator(value: TimeInterpolator?) {
            animator.interpolator = value
        }
        override fun setTarget(target: Any?) = animator.setTarget(target)
        override fun setupStartValues() = animator.setupStartValues()
        override fun setupEndValues() = animator.setupEndValues()
    }

    companion object {
        val helper = AnimationWrappers()
    }
}
