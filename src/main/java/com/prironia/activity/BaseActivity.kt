/*
 * Builds a per-activity dependency component on first use and injects the activity's fields during
 * onCreate, before any lifecycle callback reads them. onStart, onResume, onPause and onStop each
 * log an analytics event tagged with the dispatcher and activity identities. They also forward to
 * LifecycleDispatcher, and onStart and onStop also notify UpdatePresenter. Both setContentView
 * overloads call initToolbar, which fills the toolbar delegate. The delegate's error message tells
 * apart a toolbar read before any content was set from one read in a layout that has no toolbar.
 */
package com.prironia.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import sysalio.velbetia.sdk.component.ActivityComponent
import sysalio.velbetia.sdk.component.ActivityComponentProvider
import sysalio.velbetia.sdk.injector.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.lifecycle.LifecycleListenerRegistry
import sysalio.velbetia.sdk.module.ActivityModule
import sysalio.velbetia.sdk.module.PresenterModule
import sysalio.velbetia.sdk.navigation.MainScreenNavigator

import com.prironia.R
import com.prironia.activity.update.UpdatePresenter
import com.prironia.analytics.Analytics

import dagger.Lazy
import javax.inject.Inject

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [AppCompatActivity] subclass that has the following features:
 *  - screen orientation management, all activities are portrait unless they use
 *  a translucent theme on Android 8.0 or 8.1
 *  - automatically sets up the [Toolbar] with id [R.id.toolbar] in the provided view
 *  hierarchy as the support action bar
 */
abstract class BaseActivity : AppCompatActivity(), ActivityComponentProvider, MainScreenNavigator, LifecycleListenerRegistry {

    /**
     * Built once, on first access; ActivityModule receives this activity, so the component is tied
     * to this instance.
     */
    override val activityComponent: ActivityComponent by lazy {
        Injector.appComponent()
            .activityComponentBuilder()
            .activityModule(ActivityModule(this))
            .presenterModule(PresenterModule())
            .build()
    }

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var lazyAnalytics: Lazy<Analytics>
    @Inject
    lateinit var updatePresenter: UpdatePresenter

    private val toolbarDelegate = ToolbarDelegate()

    /**
     * Reading this before initToolbar has found an R.id.toolbar view throws IllegalStateException.
     */
    var toolbar: Toolbar by toolbarDelegate

    /**
     * Subclasses override this to replace the up indicator with ic_nav_back_m; the default keeps
     * the standard indicator.
     */
    protected open val shouldShowBackIcon: Boolean
        get() = false

    /**
     * Decides the home-as-up flag that initToolbar applies to the support action bar.
     */
    protected open fun isDisplayHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun register(lifecycledView: LifecycleListener) {
        lifecycleDispatcher.register(lifecycledView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens right after super.onCreate, because onStart, the lifecycle overrides
        // and register all use the injected fields.
        activityComponent.inject(this)

        requestedOrientation = computeOrientation()

        // Diagnostic only: it logs a warning when a subclass supplies a binding whose root has no
        // R.id.toolbar, and changes no behaviour.
        toolbarRequiredViewBinding()?.let { viewStub ->
            val hasToolbarInXml = viewStub.root.findViewById<View>(R.id.toolbar) != null
            if (!hasToolbarInXml) {
                Log.w("BaseActivity", "toolbarRequiredViewBinding() was overridden, but no toolbar is present. If you truly don't need toolbar, you may safely remove toolbarRequiredViewBinding() and use viewBinding { ... } delegate")
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)

        // Only entering multi-window mode is tracked; leaving it logs nothing.
        if (isInMultiWindowMode) {
            lazyAnalytics.get().trackActionWithPairList(
                "multi_window_mode",
                listOf("screen_class" to this::class.java.simpleName)
            )
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        // A null intent fails here with IllegalArgumentException, naming the request code, before
        // the framework sees it.
        require(intent != null) { "The intent cannot be null. requestCode: $requestCode" }

        super.startActivityForResult(intent, requestCode)
    }

    override fun onStart() {
        super.onStart()
        // On start, the platform is called first and then the listeners are notified; pause and
        // stop do the reverse and notify before calling super.
        trackLifecycleEvent("lifecycle_dispatcher_on_start")
        updatePresenter.onStart(this)
        lifecycleDispatcher.onStart()
    }

    override fun onResume() {
        super.onResume()
        trackLifecycleEvent("lifecycle_dispatcher_on_resume")
        lifecycleDispatcher.onResume()
    }

    override fun onPause() {
        trackLifecycleEvent("lifecycle_dispatcher_on_pause")
        lifecycleDispatcher.onPause()
        super.onPause()
    }

    override fun onStop() {
        trackLifecycleEvent("lifecycle_dispatcher_on_stop")
        updatePresenter.onStop()
        lifecycleDispatcher.onStop()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home/up item just closes this activity instead of navigating to a parent activity.
        if (android.R.id.home == id) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence) {
        // Only the support action bar gets the title and super is not called, so without an action
        // bar the title is dropped.
        supportActionBar?.title = title
    }

    override fun setTitle(titleId: Int) {
        // Resolves the resource and routes it through the CharSequence overload, so it follows the
        // same action-bar-only rule.
        val title = getString(titleId)
        this.title = title
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The toolbar is looked up only after the content exists, so findViewById can see it.
        initToolbar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initToolbar()
    }

    override fun navigateToMainScreen() {
        startActivity(MainActivity.createIntent(this))
    }

    protected fun initToolbar() {
        // When no toolbar view exists, the delegate stays empty and only the missing flag below is
        // set.
        findViewById<Toolbar>(R.id.toolbar)?.also { tb ->
            toolbar = tb
            setSupportActionBar(tb)

            // Applies the home-as-up flag to the action bar that setSupportActionBar just created
            // from this toolbar.
            supportActionBar?.run { setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled()) }

            if (shouldShowBackIcon) {
                val backDrawable = ContextCompat.getDrawable(this, R.drawable.ic_nav_back_m)
                supportActionBar?.setHomeAsUpIndicator(backDrawable)
            }
        }

        // once the content is set, a toolbar that is still missing is reported as absent from the layout
        toolbarDelegate.markToolbarMissing()
    }

    private fun computeOrientation(): Int {
        val android8 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        val android8_1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1

        // For example, API 26 with a translucent theme gives UNSPECIFIED, API 27 with an opaque
        // theme gives PORTRAIT, and API 28 gives PORTRAIT regardless of theme.
        val orientation = if (android8 || android8_1) {
            if (isTranslucentTheme()) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        return orientation
    }

    private fun isTranslucentTheme(): Boolean {
        val windowTranslucent = TypedValue()
        // If the attribute cannot be resolved, the TypedValue data stays 0 and counts as not
        // translucent.
        theme.resolveAttribute(R.attr.windowIsTranslucent, windowTranslucent, true)
        val androidWindowTranslucent = (windowTranslucent.data != 0)

        val windowTranslucentColor = TypedValue()
        theme.resolveAttribute(R.attr.android_windowIsTranslucent, windowTranslucentColor, true)
        val windowIsTranslucentColor = (windowTranslucentColor.data != 0)

        // The theme counts as translucent if either attribute resolves to non-zero data.
        return androidWindowTranslucent || windowIsTranslucentColor
    }

    private fun trackLifecycleEvent(action: String) {
        // The hex identity hash tells dispatcher instances apart in analytics; for example, 255
        // becomes "ff".
        val dispatcherId = Integer.toHexString(System.identityHashCode(lifecycleDispatcher))

        lazyAnalytics.get().trackActionWithPairList(
            action,
            listOf(
                "dispatcher_instance" to dispatcherId,
                "activity_instance" to toString()
            )
        )
    }

    /**
     * Subclasses return their binding here; in this class it only feeds the missing-toolbar
     * warning in onCreate.
     */
    protected open fun toolbarRequiredViewBinding(): ViewBinding? = null

    companion object {
        /**
         * Each activity gets its own delegate instance, holding the toolbar and a flag that
         * initToolbar has run.
         */
        private class ToolbarDelegate : ReadWriteProperty<BaseActivity, Toolbar> {
            private var markedAsMissing: Boolean = false
            private var toolbar: Toolbar? = null

            fun markToolbarMissing() {
                markedAsMissing = true
            }

            override operator fun getValue(thisRef: BaseActivity, property: KProperty<*>): Toolbar {
                // The missing flag only picks the exception message; once a toolbar is set, reads
                // return it whatever the flag says.
                return toolbar ?: throw IllegalStateException(
                    if (markedAsMissing) {
                        "This activity does not have a toolbar in it's XML"
                    } else {
                        "setContentView hasn't been called yet for this activity. Access view binding once before accessing toolbar property (if it was created with viewBinding { ... } delegate, or override toolbarRequiredViewBinding()"
                    }
                )
            }

            override operator fun setValue(thisRef: BaseActivity, property: KProperty<*>, value: Toolbar) {
                toolbar = value
            }
        }
    }
}
