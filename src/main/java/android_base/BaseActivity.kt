/*
 * A base class for activities that gets toolbar handling, subscription disposal and dialog
 * dismissal by delegation, and keeps a settable tag. onCreate sets the orientation and calls
 * toolbarRequiredViewBinding. Both setContentView variants then set up the toolbar, and the home
 * button finishes the activity.
 */
package android_base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity :
    AppCompatActivity(),
    ToolbarHolder by ToolbarHolder.createHolder(),
    AutoDispose by AutoDispose(),
    AutoDismiss by AutoDismiss(),
    TagHolder {

    override var tag: Any? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        requestedOrientation = ActivityOrientation.getPreferredOrientation(this)

        toolbarRequiredViewBinding()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up button closes this activity rather than navigating to a parent.
        if (android.R.id.home == item.itemId) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Clearing happens on every stop. Dialogs and subscriptions created in onCreate are
        // therefore gone after the first stop, and onCreate does not run again when the activity
        // restarts.
        dismissAll()
        disposeAll()
        super.onStop()
    }

    override fun setTitle(titleId: Int) {
        val title = getString(titleId)
        setTitle(title)
    }

    override fun setTitle(title: CharSequence) {
        // When there is no support action bar, the title is dropped. This also applies to the
        // resource-id overload, which routes here.
        supportActionBar?.title = title
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupToolbar()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupToolbar()
    }
}
