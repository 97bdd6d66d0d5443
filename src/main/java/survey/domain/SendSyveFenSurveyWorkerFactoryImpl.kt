package survey.domain

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Adapts the general factory to SendSyveFenSurveyWorker.WorkerFactory by passing each create
 * call straight to createWorker.
 */
class SendSyveFenSurveyWorkerFactoryImpl(
    private val delegateFactory: SendSyveFenSurveyWorkerFactory
) : SendSyveFenSurveyWorker.WorkerFactory {
    override fun create(context: Context, workerParameters: WorkerParameters): SendSyveFenSurveyWorker {
        return delegateFactory.createWorker(context, workerParameters)
    }

    companion object {
        /**
         * Wraps a single adapter instance in a Provider, so every get() on it returns that
         * same adapter.
         */
        @JvmStatic
        fun create(
            delegateFactory: SendSyveFenSurveyWorkerFactory
        ): Provider<SendSyveFenSurveyWorker.WorkerFactory> = InstanceFactory.create(
            SendSyveFenSurveyWorkerFactoryImpl(delegateFactory)
        )

    }
}
