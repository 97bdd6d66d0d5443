package biometrics

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Resolves its providers on every get, so each call builds a new BiometricsAuthProvider.
 */
class BiometricsAuthProviderFactory(private val activity: a_2<AppCompatActivity>,
                                    private val mainThreadScheduler: a_2<v_2>)
    : e_2<BiometricsAuthProvider> {

    override fun get(): BiometricsAuthProvider {
        return newProvider(
                    activity.get(),
                    mainThreadScheduler.get())
    }

    companion object {
      /**
       * Exposed as static so Java callers can build the factory without the companion.
       */
      @JvmStatic
      fun create(activity: a_2<AppCompatActivity>,
                 mainThreadScheduler: a_2<v_2>): BiometricsAuthProviderFactory {
        return BiometricsAuthProviderFactory(activity, mainThreadScheduler)
      }

      /**
       * Builds directly from resolved values, bypassing the providers.
       */
      fun newProvider(activity: AppCompatActivity,
                      mainThreadScheduler: v_2): BiometricsAuthProvider {
          return BiometricsAuthProvider(activity, mainThreadScheduler)
      }
    }
}
