/*
 * Injection factory for BiometricsAuthProvider. On each call, get takes a fresh activity and
 * scheduler from the providers and passes them to newProvider, so every get builds a new provider
 * instance.
 */
package biometrics

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class BiometricsAuthProviderFactory(private val activity: Provider<AppCompatActivity>,
                                    private val mainThreadScheduler: Provider<Scheduler>)
    : Factory<BiometricsAuthProvider> {

    override fun get(): BiometricsAuthProvider {
        return newProvider(
                    activity.get(),
                    mainThreadScheduler.get())
    }

    companion object {
      @JvmStatic
      fun create(activity: Provider<AppCompatActivity>,
                 mainThreadScheduler: Provider<Scheduler>): BiometricsAuthProviderFactory {
        return BiometricsAuthProviderFactory(activity, mainThreadScheduler)
      }

      /**
       * Builds from values that are already resolved, without going through providers.
       */
      fun newProvider(activity: AppCompatActivity,
                      mainThreadScheduler: Scheduler): BiometricsAuthProvider {
          return BiometricsAuthProvider(activity, mainThreadScheduler)
      }
    }
}
