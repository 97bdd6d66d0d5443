/*
 * Runs a view's setup block only once per view, remembered through a view tag.
 */
package android_base

import android.view.View
import core.base.R

internal inline fun <T : View> T.initOnce(init: (T) -> Unit) {
    if (this.getTag(R.id.init_once_tag) != true) {
        setTag(R.id.init_once_tag, true)
        init(this)
    }
}
