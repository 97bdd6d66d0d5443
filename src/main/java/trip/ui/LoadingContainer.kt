/*
 * A vertical LinearLayout that centers its children, requests full width and height, and inflates
 * the loading layout into itself. The constructor overloads let it be built from code or from XML.
 */
package trip.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import feature.rental.start.R

class LoadingContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // centered content, vertical orientation, filling the parent
        this.gravity = 17
        this.orientation = 1
        this.layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
        // Passing this as the root attaches the inflated views as direct children, so they pick up
        // the gravity and orientation set above.
        LayoutInflater.from(context).inflate(R.layout.loading_container, this)
    }
}
