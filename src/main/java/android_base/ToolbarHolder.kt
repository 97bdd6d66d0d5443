/*
 * Finds an activity's toolbar, installs it as the support action bar and exposes it through a
 * property. The activity calls setupToolbar after its layout is set. That call looks up
 * R.id.toolbar, stores it through a delegate, enables up navigation and sends navigation clicks to
 * back-press handling. Reading toolbar before one was stored throws, with a message that depends
 * on whether setupToolbar already ran.
 */
package android_base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import commonutils.extension.triggerOnBackPressed
import core.base.R
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Contract for classes that hold Toolbars
 */
interface ToolbarHolder {

    val toolbar: Toolbar

    fun AppCompatActivity.setupToolbar()

    /**
     * View binding that has to be accessed before the toolbar is requested; none by default
     */
    fun toolbarRequiredViewBinding(): ViewBinding? = null


    companion object ToolbarHolderFactory {

        fun createHolder(): ToolbarHolder {
            return ToolbarHolderImpl()
        }

        /**
         * Backs the toolbar property. Its getter throws instead of returning null, so callers get
         * either a stored toolbar or an error explaining why none exists.
         */
        private class ToolbarDelegate : ReadWriteProperty<ToolbarHolder, Toolbar> {

            /**
             * Only chooses which error message the getter reports.
             */
            var missingFromXml: Boolean = false

            private var toolbarValue: Toolbar? = null

            override fun getValue(thisRef: ToolbarHolder, property: KProperty<*>): Toolbar = toolbarValue ?: error(
                if (missingFromXml) "This activity does not have a toolbar in it's XML"
                else "'toolbar' was requested before setContentView has been called for this activity. Access view binding once before accessing toolbar property (if it was created with viewBinding { ... } delegate, or override toolbarRequiredViewBinding()"
            )

            override fun setValue(thisRef: ToolbarHolder, property: KProperty<*>, value: Toolbar) {
                toolbarValue = value
            }
        }

        private class ToolbarHolderImpl : ToolbarHolder {

            private val toolbarDelegate = ToolbarDelegate()
            override var toolbar: Toolbar by toolbarDelegate

            val hasBackNavigation: Boolean = true

            var hasNavigationIcon: Boolean = false
                private set

            private fun AppCompatActivity.configureToolbar(toolbar: Toolbar) {
                // Stored first because the listener step below reads the toolbar back through the
                // delegate, which would throw while still unset.
                this@ToolbarHolderImpl.toolbar = toolbar
                setSupportActionBar(toolbar)
                supportActionBar?.let {
                    with(it) {
                        setDisplayHomeAsUpEnabled(hasBackNavigation)
                    }
                }
                // hasBackNavigation is fixed at true, so the navigation button always triggers
                // back-press handling.
                if (hasBackNavigation) {
                    this@ToolbarHolderImpl.toolbar.setNavigationOnClickListener { triggerOnBackPressed() }
                }
                if (hasNavigationIcon) {
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_navigation_back)
                    supportActionBar?.let { actionBar ->
                        with(actionBar) {
                            setHomeAsUpIndicator(drawable)
                        }
                    }
                }
            }

            override fun AppCompatActivity.setupToolbar() {
                findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                    configureToolbar(toolbar)
                }
                // Set whether or not a toolbar was found. After a successful lookup the stored
                // value means the getter never reaches the error, so the flag only matters when
                // the layout has no toolbar.
                toolbarDelegate.missingFromXml = true
            }
        }
    }
}
