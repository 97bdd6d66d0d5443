/*
 * Forwards a main activity's lifecycle callbacks to every injected hook and gathers image-cache
 * tuning, permission results, deep links and the settings overlay behind one object the activity
 * calls into. onCreate must run before launchNavOverlay, because it assigns the launcher that
 * launchNavOverlay uses. A permission result goes first to the dialog callback and then triggers a
 * refresh of the location state.
 */
package activity

import android.annotation.SuppressLint
import android.content.Intent
import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import androidx.core.app.ActivityOptionsCompat
import app.config.IntentHandler
import app.focus.FocusChangeInteractor
import app.overlay2.NavigationOverlayContainer.SettingsLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import javax.inject.Provider
import app.location.permission.LocationPermissionStateStore as CameraAction
import navigation2.PermissionCallback
import navigation2.Router
import scopes.Injectable
import androidx.activity.result.ActivityResultLauncher

@Injectable
@SuppressLint("MissingDoc")
class MainActivityDelegate(
    private val clients: Set<LifecycleHook>,
    private val glide: Glide,
    private val flowIntents: Router,
    private val permissionsDialog: PermissionCallback,
    private val cameraActions: Provider<CameraAction>,
    private val deeplinking: IntentHandler,
    private val focusChangeInteractor: FocusChangeInteractor
) {

    /**
     * Assigned only in onCreate, so calling launchNavOverlay before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navOverlayLauncher: ActivityResultLauncher<Intent>

    fun stopFocusTracking() {
        focusChangeInteractor.closeApp()
    }

    fun launchNavOverlay(context: BaseActivity) {
        // The Router builds the overlay intent, and the scene-transition options animate from the
        // given activity.
        navOverlayLauncher.launch(
            flowIntents.createIntent(Router.Destination.NavOverlay),
            ActivityOptionsCompat.makeSceneTransitionAnimation(context)
        )
    }

    fun onCreate(context: BaseActivity, showMapSettingsDialog: () -> Unit) {
        clients.forEach { it.onCreate(context) }
        navOverlayLauncher = SettingsLauncher.registerSettingsLauncher(context) { showMapSettingsDialog() }
    }

    fun clearImageCache() {
        // Glide requires clearMemory to be called on the main thread.
        glide.clearMemory()
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        permissionsDialog.onPermissionsResult(requestCode, grantResults)
        // The map's location state is read again after the permission callback, so that it sees
        // the updated grant state.
        cameraActions.get().refresh()
    }

    fun onResume(context: BaseActivity) {
        clients.forEach { it.onResume(context) }
    }

    fun onStart(context: BaseActivity) {
        clients.forEach { it.onStart(context) }
        // Runs after the hooks' onStart and shrinks Glide's memory cache to its low category for
        // as long as the setting holds.
        glide.setMemoryCategory(MemoryCategory.LOW)
    }

    fun onStop(context: BaseActivity) {
        clients.forEach { it.onStop(context) }
    }

    fun handleDeepLink(intent: Intent) {
        deeplinking.handleIntent(intent)
    }
}
