package view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet behavior of the map's scrolling panels.
 */
class MarginBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    interface BottomSheetCallback {
        fun onSlide(bottomSheet: View, slideOffset: Float)

        fun onStateChanged(bottomSheet: View, state: Int)
    }

    /**
     * The peek height as set, PEEK_HEIGHT_AUTO included.
     */
    val peekHeightRaw: Int
        get() = peekHeight

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)

            override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, newState)
        })
    }

    companion object {
        /**
         * The behavior that the view's CoordinatorLayout parameters carry; throws if it has another.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): MarginBottomSheetBehavior<V> =
            (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as MarginBottomSheetBehavior<V>
    }
}
