/*
 * Tracks shown dialogs under string tags so they can be closed one tag at a time or all at once.
 * The factory returns an anonymous implementation that holds a tag-to-dialog map. Every operation
 * first requires the main thread and throws Concurrency.WrongThread otherwise, so the plain map is
 * only touched from that thread.
 */
package android_base

import android.app.Dialog
import unnamed.logDebug

interface AutoDismiss {

  fun Dialog.autoDismiss(tag: String)
  fun dismiss(tag: String)
  fun dismissAll()

  companion object {
    operator fun invoke(concurrency: Concurrency = Concurrency()): AutoDismiss {
      return object : AutoDismiss {

        private val dialogsByTag = mutableMapOf<String, Dialog>()

        override fun dismissAll() {
          concurrency.ensure_MainThread()
          logDebug { "dismissAll $dialogsByTag" }
          dialogsByTag.values.forEach { it.dismiss() }
          dialogsByTag.clear()
        }

        override fun Dialog.autoDismiss(tag: String) {
          concurrency.ensure_MainThread()
          logDebug { "autoDismiss $tag | $dialogsByTag" }
          // A dialog already registered under this tag is replaced
          dialogsByTag[tag]?.dismiss()
          dialogsByTag[tag] = this
        }

        override fun dismiss(tag: String) {
          concurrency.ensure_MainThread()
          logDebug { "dismiss $tag | $dialogsByTag" }
          // An unknown tag is ignored: remove returns null and nothing is dismissed.
          dialogsByTag.remove(tag)?.dismiss()
        }
      }
    }
  }
}
