/*
 * Builds a BmwSdkServiceDelegate from ten injected dependencies. The class holds one Provider per
 * dependency. get() resolves all ten and hands them to createDelegate, which calls the delegate
 * constructor. Nothing is cached here, so each get() call constructs a new delegate. Whether the
 * dependencies themselves are shared depends on what each Provider returns.
 */
package trip.garrario.bmw.service

import android.content.Context
import android.os.Handler
import app.config.ServiceController
import app.vehicle.TripPartsListener
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_listener.CowApplicationLifecyclePresenter
import dagger.internal.Factory
import javax.inject.Provider
import foreground.ForegroundStateProvider

/**
 * Each Provider is kept unresolved until get() runs, so building this factory does not construct
 * any dependency.
 */
class BmwSdkServiceDelegateProvider(
    private val context: Provider<Context>,
    private val bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
    private val cowApplicationLifecyclePresenter: Provider<CowApplicationLifecyclePresenter>,
    private val bmwSdkConfigExecutor: Provider<BmwSdkConfigExecutor>,
    private val serviceNotifications: Provider<ServiceController>,
    private val userInGarraRioFlowProvider: Provider<TripPartsListener>,
    private val foregroundStateProvider: Provider<ForegroundStateProvider>,
    private val garraRioBackgroundErrorRepository: Provider<GarraRioBackgroundErrorRepository>,
    private val mainHandler: Provider<Handler>,
    private val mainThreadScheduler: Provider<Scheduler>,
) : Factory<BmwSdkServiceDelegate> {

    /**
     * Providers are resolved in declaration order, and the results are forwarded positionally to
     * createDelegate.
     */
    override fun get() =
        createDelegate(
            context.get(),
            bmwSdkCommandsQueue.get(),
            cowApplicationLifecyclePresenter.get(),
            bmwSdkConfigExecutor.get(),
            serviceNotifications.get(),
            userInGarraRioFlowProvider.get(),
            foregroundStateProvider.get(),
            garraRioBackgroundErrorRepository.get(),
            mainHandler.get(),
            mainThreadScheduler.get()
        )

    companion object {

        // @JvmStatic makes this callable as a static method from Java. It only stores the
        // providers and resolves none of them.
        @JvmStatic
        fun create(
            context: Provider<Context>,
            bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
            cowApplicationLifecyclePresenter: Provider<CowApplicationLifecyclePresenter>,
            bmwSdkConfigExecutor: Provider<BmwSdkConfigExecutor>,
            serviceNotifications: Provider<ServiceController>,
            userInGarraRioFlowProvider: Provider<TripPartsListener>,
            foregroundStateProvider: Provider<ForegroundStateProvider>,
            garraRioBackgroundErrorRepository: Provider<GarraRioBackgroundErrorRepository>,
            mainHandler: Provider<Handler>,
            mainThreadScheduler: Provider<Scheduler>,
        ) = BmwSdkServiceDelegateProvider(
            context,
            bmwSdkCommandsQueue,
            cowApplicationLifecyclePresenter,
            bmwSdkConfigExecutor,
            serviceNotifications,
            userInGarraRioFlowProvider,
            foregroundStateProvider,
            garraRioBackgroundErrorRepository,
            mainHandler,
            mainThreadScheduler,
        )

        // Arguments are passed by position, so their order must stay in step with the
        // BmwSdkServiceDelegate constructor whenever a parameter is added or moved. Callers that
        // already hold the instances can use this directly and skip the Provider layer.
        fun createDelegate(
            context: Context,
            bmwSdkCommandsQueue: BmwSdkCommandsQueue,
            cowApplicationLifecyclePresenter: CowApplicationLifecyclePresenter,
            bmwSdkConfigExecutor: BmwSdkConfigExecutor,
            serviceNotifications: ServiceController,
            userInGarraRioFlowProvider: TripPartsListener,
            foregroundStateProvider: ForegroundStateProvider,
            garraRioBackgroundErrorRepository: GarraRioBackgroundErrorRepository,
            mainHandler: Handler,
            mainThreadScheduler: Scheduler,
        ) = BmwSdkServiceDelegate(
            context,
            bmwSdkCommandsQueue,
            cowApplicationLifecyclePresenter,
            bmwSdkConfigExecutor,
            serviceNotifications,
            userInGarraRioFlowProvider,
            foregroundStateProvider,
            garraRioBackgroundErrorRepository,
            mainHandler,
            mainThreadScheduler,
        )
    }

}
