/*
 * Base for Compose screens that injects dependencies, sets the preferred orientation and wraps the
 * subclass's Content in BaseContent. toolbarStateHolder and flagState are passed to BaseContent as
 * Compose states, so subclasses can change toolbar visibility and the dark-theme flag after
 * creation. Dialogs and disposables registered through autoDismiss and autoDispose are delegated
 * to helper objects and released together on every onStop.
 */
package android_base.compose

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android_base.ActivityOrientation
import android_base.AutoDismiss
import android_base.AutoDispose
import android_base.TagHolder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import commonutils.extension.triggerOnBackPressed as navigateBack
import diagnostics.DiagnosticFlagsProvider
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BaseComposeActivity :

    ComponentActivity(), AutoDispose, AutoDismiss, TagHolder {

    @Inject
    lateinit var diagnosticFlags: DiagnosticFlagsProvider

    private var attachedObject: Any? = null
    private var composeReady = false

    private val autoDisposer: AutoDispose = AutoDispose()

    private val autoDismisser: AutoDismiss = AutoDismiss()

    open val isComposeReady: Boolean get() = composeReady

    val flagState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts with the toolbar shown, with a navigation action that runs the activity's back-press
     * handling.
     */
    var toolbarStateHolder = mutableStateOf<ToolbarVisibility>(
        ToolbarVisibility.Show {
            navigateBack()
        }
    )

    /**
     * Screen content, placed inside [BaseContent] with the given modifier
     */
    @Composable
    abstract fun Content(modifier: Modifier)

    /**
     * Holds any object a caller attaches. The activity only stores the reference and does not read
     * it itself.
     */
    override var tag: Any?
        get() = attachedObject
        set(value) {
            attachedObject = value
        }

    override fun dismissAll() {
        autoDismisser.dismissAll()
    }

    override fun disposeAll() {
        autoDisposer.disposeAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContent, so fields such as diagnosticFlags are set before any
        // content is composed.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            BaseComposeActivity::class.java,
            this,
            Injectable::class.java
        )
        requestedOrientation = ActivityOrientation.getPreferredOrientation(this)
        setContent {
            // fullScreen gets a plain Boolean read when this lambda composes, not a Compose state
            // like the toolbar and theme arguments.
            BaseContent(
                content = { Content(it) },
                toolBarState = toolbarStateHolder,
                fullScreen = isComposeReady,
                window = window,
                darkThemeState = flagState
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home item closes the activity directly rather than going through
        // back-press handling.
        if (android.R.id.home == item.itemId) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Cleanup runs on each stop rather than on destroy, so registrations made before a stop do
        // not outlive it.
        dismissAll()
        disposeAll()
        super.onStop()
    }

    override fun Dialog.autoDismiss(tag: String) {
        with(autoDismisser) { autoDismiss(tag) }
    }

    override fun Disposable.autoDispose(tag: String) {
        with(autoDisposer) { autoDispose(tag) }
    }

    override fun dismiss(tag: String) {
        autoDismisser.dismiss(tag)
    }
}
