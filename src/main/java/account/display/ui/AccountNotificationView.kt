/*
 * View holder for the account toolbar's notification banner. It looks up the container, title,
 * info text and two action views from the binding once at construction, then exposes the container
 * tint and two of the views.
 */
package account.display.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding2.ToolbarBinding
import view.SimpleViewHolder

open class AccountNotificationView(viewBinding: ToolbarBinding) :
  SimpleViewHolder(viewBinding.root) {
  private val notificationsContainer: ViewGroup = viewBinding.notificationsContainer

  @SuppressLint("MissingDoc")
  private val titleView: TextView = viewBinding.headerNotificationTitle

  @SuppressLint("MissingDoc")
  private val infoTextView: TextView = viewBinding.toolbar.headerNotificationinfoText

  @SuppressLint("MissingDoc")
  private val leftActionButton: TextView =  viewBinding.headerNotificationLeftAction

  @SuppressLint("MissingDoc")
  private val rightActionButton: TextView = viewBinding.headerNotificationRightAction

  /**
   * color must be a color resource id, since it is resolved through ContextCompat.getColor;
   * ColorStateList.valueOf applies that one color to every view state.
   */
  fun setBackgroundTint(color: Int) {
    notificationsContainer.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(context, color))
    )
  }

  fun getInfoText(): TextView {
    return infoTextView
  }

  fun getLeftAction(): TextView {
    return leftActionButton
  }
}
