/*
 * Registers Rx disposables under string tags so they can all be disposed together. Registering
 * under a tag that is already in use disposes the earlier disposable. Entries are weak references,
 * so a disposable that is otherwise unreachable can be collected and is then skipped. Every call
 * must run on the main thread.
 */
package android_base

import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import unnamed.logDebug

interface AutoDispose {

  fun Disposable.autoDispose(tag: String)
  fun disposeAll()

  companion object {
    operator fun invoke(concurrency: Concurrency = Concurrency()): AutoDispose {
      return object : AutoDispose {

        private val disposablesByTag = mutableMapOf<String, WeakReference<Disposable>>()

        override fun disposeAll() {
          concurrency.ensure_MainThread()
          logDebug { "disposeAll $disposablesByTag" }
          disposablesByTag.values.mapNotNull { it.get() }.forEach { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
          }
          // Clearing after the loop also drops entries whose referent was already collected.
          disposablesByTag.clear()
        }

        override fun Disposable.autoDispose(tag: String) {
          concurrency.ensure_MainThread()
          logDebug { "autoDispose $tag | $disposablesByTag" }
          // A disposable already registered under this tag is disposed and replaced
          disposablesByTag[tag]?.get()?.dispose()
          disposablesByTag[tag] = WeakReference(this)
        }
      }
    }
  }
}
