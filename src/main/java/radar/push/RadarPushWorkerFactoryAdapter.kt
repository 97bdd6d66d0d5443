/*
 * Adapts RadarPushWorkerFactory to the RadarPushWorker.Factory interface by forwarding each create
 * call to createWorker.
 */
package radar.push

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

class RadarPushWorkerFactoryAdapter(
  private val delegateFactory: RadarPushWorkerFactory,
) : RadarPushWorker.Factory {
  override fun create(
      context: Context,
      workerParameters: WorkerParameters,
  ): RadarPushWorker {
    return delegateFactory.createWorker(context, workerParameters)
  }

  /**
   * The returned provider always yields the same single adapter, which is built once here.
   */
  companion object {
    @JvmStatic
    fun create(
      delegateFactory: RadarPushWorkerFactory,
    ): Provider<RadarPushWorker.Factory> = InstanceFactory.create(
      RadarPushWorkerFactoryAdapter(delegateFactory),
    )
  }
}
