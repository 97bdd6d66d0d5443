// Stand-in for the Usercentrics predefined UI's link group (the SDK is not served): the links
// side by side, wrapping onto new lines.
package com.usercentrics.sdk.ui.components.links

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

object LinkGroups {
    fun createGroup(context: Context, views: List<View>, verticalSpacing: Int): View =
        FlexboxLayout(context).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
            views.forEach { view ->
                addView(view, FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(verticalSpacing, verticalSpacing / 2, verticalSpacing, verticalSpacing / 2)
                })
            }
        }
}
