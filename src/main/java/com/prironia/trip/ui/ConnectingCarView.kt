/*
 * Shows one of two images for a connection state: an animated image while connecting and a static
 * image once connected. setState is the only way the state changes. It sets the visibility of both
 * images and starts or stops the frame animation on the connecting image. init calls it, so a new
 * view starts out in the Connecting state with its animation running.
 */
package com.prironia.trip.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.ConnectingCarViewBinding
import sysalio.velbetia.sdk.extensions.layoutInflater

class ConnectingCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so the binding already exists when init calls setState.
     */
    private val viewBinding = ConnectingCarViewBinding.inflate(context.layoutInflater, this)

    sealed class State2 {
        object Connecting : State2()
        object Connected : State2()
    }

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setState(State2.Connecting)
    }

    /**
     * The connecting image's drawable must be an AnimationDrawable, or this cast and the one in
     * stopAnimation throw a ClassCastException.
     */
    private fun startAnimation() {
        (viewBinding.connectingImage.drawable as AnimationDrawable).start()
    }

    private fun stopAnimation() {
        (viewBinding.connectingImage.drawable as AnimationDrawable).stop()
    }

    fun setState(state: State2) {
        viewBinding.connectingImage.setVisibility(
            when (state) {
                State2.Connecting -> View.VISIBLE
                State2.Connected -> View.GONE
            }
        )

        viewBinding.connectedImage.setVisibility(
            when (state) {
                State2.Connecting -> View.GONE
                State2.Connected -> View.VISIBLE
            }
        )

        // Connected stops the animation as well as hiding the image, so the now-hidden drawable
        // does not keep cycling frames.
        when (state) {
            State2.Connecting -> startAnimation()
            State2.Connected -> stopAnimation()
        }
    }
}
