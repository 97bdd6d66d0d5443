package trip.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding2.TwoImageBinding
import extensions.layoutInflater

/**
 * This class is used to display a car connecting
 */
class ConnectingCarView
/**
 * Generates the one-, two- and three-argument constructors Android uses when building the view
 * from code or from XML layouts.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    // ViewBinding to inflate the layout
    private val viewBinding: TwoImageBinding

    init {
        // Inflate the layout and assign it to the viewBinding variable
        viewBinding = TwoImageBinding.inflate(context.layoutInflater, this)
        // Set the orientation of the LinearLayout to vertical
        orientation = VERTICAL
        // Set the layout parameters of the LinearLayout
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Set the visibility of the loading dots to visible
        viewBinding.secondImage.visibility = View.VISIBLE
        // Get the AnimationDrawable from the loading dots and start the animation
        val frameAnimation = viewBinding.secondImage.drawable as AnimationDrawable
        // The cast throws if the loading dots drawable is not an AnimationDrawable, and the dots
        // stay still until start() is called.
        frameAnimation.start()
    }
}
