/*
 * Builds, but does not show, a ShareNow-styled dialog from a HowTo's title and description, with a
 * single positive button.
 */
package trip.galdevo

import android.app.Dialog
import android.content.Context
import core.base.R
import vehicle.HowTo
import view.dialog.DialogBuilderFactory

fun HowTo.createDialog(context: Context): Dialog {
    // The image and its placeholder are set only when imageUrl is non-null.
    return DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNow)
        .also { builder -> imageUrl?.let { builder.setImageUrl(it, R.drawable.image_placeholder) } }
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(R.string.dialog_button)
        .create()
}
