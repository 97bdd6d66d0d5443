/*
 * Supplies app-wide objects built around the Application instance: fixed device info and feature
 * values, a connection snapshot backed by the foreground state, crash reporting, the router, an
 * intent factory for navigation targets, and a member injector. Several providers take a Context,
 * which is the same Application object returned by provideContext. The member injector picks the
 * field injector for a class out of a map keyed by Class and fails loudly when no entry exists.
 */
package app.di3

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android_base.AppIdentifiers
import analytics.CrashReporter
import activity.HelpActivity
import app.injection2.AnvilMemberInjector
import app.injection2.FieldInjectorWrapper
import authentication.ui.LoginWebviewActivity
import app.config.ConnectionSnapshot
import app.config.DeviceInfoProvider
import app.config.ErrorHandler
import app.config.FeatureSupport
import app.config.TripNavigator
import flow.FlowController
import navigation2.Router
import javax.inject.Singleton
import foreground.ForegroundStateProvider

class AppModule(private val application: Application) {
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Singleton
    fun provideAppInfo(): DeviceInfoProvider {
        // All three values are fixed constants, so isEmulator reports false on every device.
        return object : DeviceInfoProvider {
            override val appVersion: String
                get() = "5.11.2"
            override val isEmulator: Boolean
                get() = false
            override val osVersion: String
                get() = "com.prironia"
        }
    }

    @Singleton
    fun provideFeatureFlag(): FeatureSupport {
        return object : FeatureSupport {
            /**
             * The getter is a constant, so callers always see the feature as unsupported.
             */
            override val isSupported: Boolean
                get() = false
        }
    }

    @Singleton
    fun provideObservableFlag(it: ForegroundStateProvider): ConnectionSnapshot {
        return object : ConnectionSnapshot {
            /**
             * Each observe() call asks the foreground provider again, so the result reflects the
             * state at call time, not at construction.
             */
            override fun observe(): Boolean = it.isInForeground()
        }
    }

    @Singleton
    fun provideErrorReporter(): ErrorHandler {
        return object : ErrorHandler {
            /**
             * Each throwable is forwarded to CrashReporter.recordException.
             */
            override fun handleError(it: Throwable) = CrashReporter.recordException(it)
        }
    }

    @Singleton
    fun provideContext(): Context = application

    @Singleton
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    // region FlowController
    @Singleton
    fun provideFlowController(
        context: Context,
        appIdentifiers: AppIdentifiers,
    ): Router {
        // FlowController is handed out through the Router type.
        return FlowController(context, appIdentifiers)
    }
    // endregion

    @Singleton
    fun provideLoginIntentFactory(context: Context): TripNavigator {
        return object : TripNavigator {
            override fun intentFor(target: TripNavigator.TripTarget): Intent {
                // This when has no else branch, so adding a TripTarget case means adding its
                // branch here or the code stops compiling.
                return when (target) {
                    TripNavigator.TripTarget.OverviewTarget -> LoginWebviewActivity.createIntent(context)
                    TripNavigator.TripTarget.HelpTarget -> HelpActivity.intentFor(context)
                }
            }
        }
    }

    @Singleton
    fun provideMapInjector(
        injectors: Map<Class<*>, FieldInjectorWrapper>
    ): AnvilMemberInjector = object : AnvilMemberInjector {
        override fun inject(it: Any, key: Class<*>) {
            // The lookup uses the passed key, not the instance's runtime class; with no entry,
            // error throws IllegalStateException naming the instance's simple class name.
            injectors[key]?.inject(it) ?: error(
                "anvil contribution missing for ${it.javaClass.simpleName}"
            )
        }
    }


}
