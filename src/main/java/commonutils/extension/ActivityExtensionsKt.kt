package commonutils.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.transition.TransitionInflater

/**
 * Extends an activity's view to edge-to-edge display.
 *
 * This function enables edge-to-edge mode in the activity's window, allowing the content to extend to
 * the full screen, including areas behind the system bars (status and navigation bars).
 *
 * @receiver The activity for which to enable edge-to-edge mode.
 *
 * @see WindowCompat.setDecorFitsSystemWindows
 */
fun Activity.enableEdgeToEdge() {
    // Lets content draw behind the status and navigation bars, so views must apply the insets
    // themselves, as applyBottomInsetPadding does.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility.minus(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }
}

/**
 * Retrieves the parent activity for this context.
 *
 * If the context is already an Activity instance, it is returned directly. Otherwise, the function
 * unwraps any Context wrappers to locate an enclosing Activity. If no activity is found, an
 * IllegalStateException is thrown.
 *
 * @receiver The context from which to extract the activity.
 * @return The associated Activity instance.
 * @throws IllegalStateException if no activity is found.
 */
fun Context.findActivity(): Activity {
    val ctx = this
    // Activity is itself a ContextWrapper, so the Activity check must come before unwrapping. If
    // the chain has no Activity, it ends in the exception.
    return when {
        ctx is Activity -> ctx
        ctx is ComponentActivity -> ctx
        ctx is ContextWrapper -> ctx.baseContext.findActivity()
        else -> throw IllegalStateException("Context is not an activity")
    }
}

/**
 * Retrieves the PackageInfo for this context's package.
 *
 * @param packageFlag Optional flag indicating the amount of information to retrieve.
 * @return A PackageInfo object containing information about the package.
 */
fun Context.getPackageInfoCompat(packageFlag: Int = 0): PackageInfo {
    // PackageInfoFlags and this overload exist from API 33, where the int overload is deprecated.
    // The flag is widened, so 0 becomes 0L.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(packageFlag.toLong()),
        )
    } else {
        packageManager.getPackageInfo(packageName, packageFlag)
    }
}

/**
 * Adds an [OnBackPressedCallback] to the activity's [androidx.activity.OnBackPressedDispatcher].
 *
 * This extension simplifies the management of back press events by wrapping the callback creation and
 * registration. The callback is added with an enabled state determined by [isBackEnabled], and the
 * [backPressedAction] lambda is executed when the back button is pressed.
 *
 * @receiver ComponentActivity The activity to which the back-press callback is attached.
 * @param isBackEnabled Boolean Indicates whether the back-press callback should be enabled. Defaults
 * to `true`.
 * @param backPressedAction (() -> Unit) A lambda function that defines the action to be executed
 * when the back button is pressed.
 *
 * @see androidx.activity.OnBackPressedCallback The base class used to create the custom back-press callback.
 * @see ComponentActivity The activity class to which this extension is applied.
 */
fun ComponentActivity.addOnBackPressedCallback(
    isBackEnabled: Boolean = true,
    backPressedAction: () -> Unit,
) {
    // Bound to this activity's lifecycle, the callback receives back events only while the
    // activity is at least STARTED, and it is removed on destroy. The most recently added enabled
    // callback runs first.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(isBackEnabled) {
            override fun handleOnBackPressed() {
                backPressedAction()
            }
        },
    )
}

/**
 * Behaves the same as the ComponentActivity overload, and it is the one resolved for
 * AppCompatActivity receivers.
 */
fun AppCompatActivity.addOnBackPressedCallback(
    isBackEnabled: Boolean = true,
    backPressedAction: () -> Unit,
) {
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(isBackEnabled) {
            override fun handleOnBackPressed() {
                backPressedAction()
            }
        },
    )
}

/**
 * Registers an activity result launcher that delivers only the result code.
 *
 * This is a convenience extension over [registerForResult] that calls [resultHandler] with the
 * activity result code and discards any associated intent.
 *
 * Example:
 * ```kotlin
 * val launcher = activity.registerForResultCode { resultCode ->
 *     if (resultCode == Activity.RESULT_OK) { /* handle confirmation */ }
 * }
 * launcher.launch(intent)
 * ```
 *
 * @param resultHandler Callback invoked with the result code when the launched activity finishes.
 * @return An [ActivityResultLauncher] that accepts an [Intent] to start a new activity.
 */
fun ComponentActivity.registerForResultCode(resultHandler: (Int) -> Unit): ActivityResultLauncher<Intent> =
    registerForResult { resultCode, _ -> resultHandler(resultCode) }

/**
 * Registers an activity result launcher that delivers the full [ActivityResult] payload.
 *
 * This extension wraps [registerForActivityResult] with a
 * [ActivityResultContracts.StartActivityForResult] contract and forwards both the result code and
 * optional returning [Intent] (commonly referred to as `data`) to [resultHandler].
 *
 * Example:
 * ```kotlin
 * val launcher = activity.registerForResult { resultCode, data ->
 *     if (resultCode == Activity.RESULT_OK) {
 *         val selectedItem = data?.getParcelableExtra<Item>("selected_item")
 *     }
 * }
 * launcher.launch(intent)
 * ```
 *
 * @param resultHandler Callback invoked with the result code and returned [Intent] (`null` if none).
 * @return An [ActivityResultLauncher] that accepts an [Intent] to start a new activity.
 */
fun ComponentActivity.registerForResult(resultHandler: (Int, Intent?) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        resultHandler(result.resultCode, result.data)
    }

/**
 * Registers an activity result launcher for [AppCompatActivity].
 *
 * This convenience overload mirrors [ComponentActivity.registerForResultCode] but is available for
 * activities that derive from [AppCompatActivity]. It delivers only the result code to [resultHandler].
 *
 * @param resultHandler Callback invoked with the result code from the launched activity.
 * @return An [ActivityResultLauncher] that accepts an [Intent] to start a new activity.
 */
fun AppCompatActivity.registerForResultCode(resultHandler: (Int) -> Unit): ActivityResultLauncher<Intent> =
    registerForResult { resultCode, _ -> resultHandler(resultCode) }

/**
 * Registers an activity result launcher for [AppCompatActivity] that returns the result code and
 * optional return [Intent].
 *
 * @param resultHandler Callback invoked with the result code and returned [Intent] (`null` if none).
 * @return An [ActivityResultLauncher] that accepts an [Intent] to start a new activity.
 */
fun AppCompatActivity.registerForResult(resultHandler: (Int, Intent?) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        resultHandler(result.resultCode, result.data)
    }

/**
 * On Android 10 and above, pads the bottom of the window's root view by the system bar inset.
 */
fun Activity.applyBottomInsetPadding() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A view keeps one insets listener, so a later call replaces this one. Ignoring visibility
        // gives the bar size even while the bars are hidden, so the padding does not jump when
        // they hide or show.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { view, insets ->
            val bars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            // Sets the bottom padding rather than adding to it, so repeated dispatches do not
            // accumulate, and any bottom padding from the layout is lost. For example, a 48 px
            // navigation bar gives a bottom padding of 48.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bars.bottom,
            )
            // The returned insets carry only the system-bar values, so other inset types, such as
            // the keyboard, reach child views as zero.
            WindowInsetsCompat
                .Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), bars)
                .build()
        }
    }
}

fun ComponentActivity.triggerOnBackPressed() {
    // Runs the most recently added enabled callback. If none is enabled, the activity's default
    // back handling runs.
    onBackPressedDispatcher.onBackPressed()
}

fun AppCompatActivity.triggerOnBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

/**
 * Overrides the activity transition animation, using the open/close override API on Android 14 and above.
 */
fun Activity.overrideTransitionAnimation(
    enterAnim: Int,
    exitAnim: Int,
    isOpening: Boolean = false,
) {
    // On Android 14 and above, the override stays in place for every later open or close
    // transition, as chosen by isOpening, which defaults to close. Older versions affect only the
    // next transition, right after startActivity or finish.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            if (isOpening) {
                Activity.OVERRIDE_TRANSITION_OPEN
            } else {
                Activity.OVERRIDE_TRANSITION_CLOSE
            },
            enterAnim,
            exitAnim,
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

/**
 * Inflates the given transition resource and sets it as the window's enter transition.
 */
fun AppCompatActivity.applyEnterTransition(
    transitionRes: Int,
    transitionDuration: Long = 350,
) {
    val transition = TransitionInflater.from(this).inflateTransition(transitionRes)
    transition.duration = transitionDuration
    transition.interpolator = FastOutSlowInInterpolator()
    // Takes effect only if set before the window's enter transition starts.
    window.enterTransition = transition
}

/**
 * Closes a screen that was opened for a vehicle the user has already reserved: the reservation
 * goes on, so the screen reports success to its caller and finishes.
 */
fun Activity.handleExistingReservation() {
    setResult(Activity.RESULT_OK)
    finish()
}

/**
 * Colours the status and the navigation bar (0 clears them to transparent).
 */
fun Activity.setSystemBarsColor(statusBarColor: Int, navigationBarColor: Int) {
    window.statusBarColor = statusBarColor
    window.navigationBarColor = navigationBarColor
}
