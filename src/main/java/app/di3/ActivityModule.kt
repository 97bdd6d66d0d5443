/*
 * Supplies activity-scoped objects from one TagHolder given at construction. That same instance is
 * cast to Activity, AppCompatActivity, BaseActivity, ComponentActivity and Context, and those
 * bindings feed the navigators and login registrar built here. Member injection goes through a map
 * from class to per-class injector, and view models are created from a map from view model class
 * to provider. Login uses the Activity Result API: the registrar registers a result callback on
 * the ComponentActivity and returns a launcher that starts either the login or the registration
 * web screen.
 */
package app.di3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android_base.AppIdentifiers
import android_base.BaseActivity
import android_base.TagHolder
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activityresult.StartForResultContract
import app.config.EmptyContract
import app.config.PrebookingNavigator
import dagger.Lazy
import app.injection2.InjectorWrapper
import app.injection2.MemberInjectionCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.webview.login.WebLogin
import authentication.ui.RegistrationWebviewActivity
import authentication.ui.LoginWebviewActivity
import com.bumptech.glide.Glide
import flow.AppScreenHandler
import flow.FlowPrebookingNavigator
import flow.WebFlowNavigator
import framework.compose.ComposeMarker
import navigation2.Navigator2
import navigation2.Router
import navigation2.ScreenHandler
import javax.inject.Provider
import scopes.Injectable
import webview.CustomTabLauncher

/**
 * The held TagHolder must be an instance of every type it is cast to below, or the cast throws
 * ClassCastException when that binding is resolved.
 */
class ActivityModule(private val activity: TagHolder) {

    @Injectable
    fun provideEmptyHandler(): EmptyContract = DefaultNoOpHandler()

    @Injectable
    fun provideGlide(application: Application): Glide = Glide.get(application)

    @Injectable
    fun provideFlowNavigator(context: Activity): PrebookingNavigator =
        FlowPrebookingNavigator(context)

    @Injectable
    fun provideAppFlow(
        context: Activity,
        appIdentifiers: AppIdentifiers
    ): ScreenHandler = AppScreenHandler(context, appIdentifiers)

    @Injectable
    fun provideWebFlow(
        context: Activity,
        flowIntents: Router,
        chromeTabs: Lazy<CustomTabLauncher>
    ): Navigator2 = WebFlowNavigator(context, flowIntents, chromeTabs)

    @Injectable
    fun provideLoginResultRegistrar(context: ComponentActivity): WebLogin =
        LoginResultRegistrar(context)

    @Injectable
    fun provideInjectorMap(
        injectors: Map<Class<*>, @JvmSuppressWildcards InjectorWrapper>
    ): MemberInjectionCallback = InjectorDispatcher(injectors)

    @Injectable
    fun provideActivity(): Activity = activity as Activity

    @Injectable
    fun provideAppCompatActivity(): AppCompatActivity = activity as AppCompatActivity

    @Injectable
    fun provideBaseActivity(): BaseActivity = activity as BaseActivity

    @Injectable
    fun provideComponentActivity(): ComponentActivity = activity as ComponentActivity

    @Injectable
    fun provideContext(): Context = activity as Context

    fun provideViewModelFactory(
        injectors: Map<Class<*>, @JvmSuppressWildcards Provider<ComposeMarker>>
    ): ViewModelProvider.Factory = ViewModelFactory(injectors)

    private class DefaultNoOpHandler : EmptyContract

    private class InjectorDispatcher(
        private val injectors: Map<Class<*>, @JvmSuppressWildcards InjectorWrapper>
    ) : MemberInjectionCallback {

        override fun inject(it: Any, key: Class<*>) {
            // The lookup uses the key passed in by the caller, which need not be the runtime class
            // of it; the error message names the object's simple class name, not the key.
            val injector = injectors[key]
                ?: throw IllegalStateException("anvil contribution missing for " + it::class.java.simpleName)
            injector.inject(it)
        }
    }

    private class LoginResultRegistrar(
        private val context: ComponentActivity
    ) : WebLogin {

        /**
         * Each call registers a new callback with registerForActivityResult, which the AndroidX
         * Activity Result API only allows before the activity reaches STARTED.
         */
        override fun launch(onSuccess: (Boolean) -> Unit): WebLogin.LoginLauncher {
            // The Boolean passed on to onSuccess is whatever StartForResultContract parses from
            // the returned activity result.
            val consumer = ActivityResultCallback<Boolean> { success -> onSuccess(success) }
            return WebLoginLauncher(context.registerForActivityResult(StartForResultContract(), consumer), context)
        }

        private class WebLoginLauncher(
            private val launcher: ActivityResultLauncher<Intent>,
            private val activity: ComponentActivity
        ) : WebLogin.LoginLauncher {

            /**
             * Login and registration share the one registered launcher, so a result from either
             * screen reaches the same onSuccess callback.
             */
            override fun proceed() {
                launcher.launch(LoginWebviewActivity.Companion.createIntent(activity))
            }

            override fun openRegistration() {
                launcher.launch(RegistrationWebviewActivity.createIntent(activity, null))
            }
        }
    }

    @Suppress("detekt")
    private class ViewModelFactory(
        private val injectors: Map<Class<*>, Provider<ComposeMarker>>
    ) : ViewModelProvider.Factory {

        /**
         * The provider is found by the exact requested class, and the unchecked cast to T relies
         * on the map pairing each class with a provider of that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return try {
                // Any exception from the lookup, the provider's get() or the cast is rethrown as
                // IllegalStateException that names the requested class.
                injectors[modelClass]?.get() as T
            } catch (e: Exception) {
                throw IllegalStateException("anvil viewModel multibinding missing for $modelClass ")
            }
        }
    }
}
