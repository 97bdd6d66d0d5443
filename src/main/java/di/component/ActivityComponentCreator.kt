/*
 * Returns the ActivityComponent cached in the holder's tag, or builds one from the root factory
 * and caches it so later calls reuse it.
 */
package di.component

import android_base.TagHolder
import app.injection2.ComponentHolder
import app.di3.ActivityModule
import unnamed.logWarning

internal fun TagHolder.activityComponent(): ActivityComponent {
  tag?.also {
    logWarning { "reusing activity component - double check inject calls" }
    // The cast throws ClassCastException if tag holds anything other than an ActivityComponent.
    return it as ActivityComponent
  }

  return ComponentHolder.root.activityComponentFactory.create(
      activityModule = ActivityModule(this),
  )
      .also { tag = it }
}
