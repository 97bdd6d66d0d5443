/*
 * Builds CowClient instances for dependency injection from thirteen providers. create wraps the
 * providers in a factory and get turns them into one client per call by resolving them and passing
 * the values to newInstance, which calls the CowClient constructor. The factory caches no client,
 * so repeated get calls return separate clients unless the providers themselves return shared
 * objects. Callers that already hold resolved values can call newInstance directly and skip the
 * providers.
 */
package cow.cow_client

import communication.api.authenticated.DeviceIdProvider

import dagger.Lazy

import cow.CowFacade
import cow.lifecycle.CowAnalytics
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import cow.lifecycle.application.CowPreconditions

import app.config.BuildSeriesSource

import io.reactivex.rxjava3.core.Scheduler

import diagnostics.DiagnosticFlagsProvider

import dagger.internal.Factory
import dagger.internal.DoubleCheck

import javax.inject.Provider

import shared.KeycloakAnalytics

/**
 * The three Scheduler providers share one type and are told apart only by position, so reordering
 * these parameters at a call site compiles but silently swaps the schedulers.
 */
class CowClient_Factory(cowFacade: Provider<CowFacade>, cowPreconditions: Provider<CowPreconditions>, cowDriverStateRepository: Provider<CowDriverStateRepository>, cowConnectivity: Provider<CowConnectivity>, cowAnalytics: Provider<CowAnalytics>, garraRioLogger: Provider<GarraRioLogger>, diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>, buildSeriesCatalog: Provider<BuildSeriesSource>, keycloakAnalytics: Provider<KeycloakAnalytics>, deviceIdProvider: Provider<DeviceIdProvider>, newThreadScheduler: Provider<Scheduler>, computationScheduler: Provider<Scheduler>, mainThreadScheduler: Provider<Scheduler>) : Factory<CowClient> {
    /**
     * Each field holds a provider, not a resolved value, so nothing is looked up until get runs.
     */
    private val cowFacade: Provider<CowFacade>
    private val cowPreconditions: Provider<CowPreconditions>
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>
    private val cowConnectivity: Provider<CowConnectivity>
    private val cowAnalytics: Provider<CowAnalytics>
    private val garraRioLogger: Provider<GarraRioLogger>
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>
    private val buildSeriesCatalog: Provider<BuildSeriesSource>
    private val keycloakAnalytics: Provider<KeycloakAnalytics>
    private val deviceIdProvider: Provider<DeviceIdProvider>
    private val newThreadScheduler: Provider<Scheduler>
    private val computationScheduler: Provider<Scheduler>
    private val mainThreadScheduler: Provider<Scheduler>
    override fun get(): CowClient {
        // Every dependency but the start rental logger is resolved now, so each call builds a
        // client from fresh provider results; the logger is wrapped with DoubleCheck.lazy and
        // resolved only when the client first asks for it.
        return newInstance(cowFacade.get(), cowPreconditions.get(), cowDriverStateRepository.get(), cowConnectivity.get(), cowAnalytics.get(), DoubleCheck.lazy(garraRioLogger), diagnosticFlagsProvider.get(), buildSeriesCatalog.get(), keycloakAnalytics.get(), deviceIdProvider.get(), newThreadScheduler.get(), computationScheduler.get(), mainThreadScheduler.get())
    }

    /**
     * With JvmStatic, create and newInstance are also exposed to Java as static methods on
     * CowClient_Factory, not only through the companion.
     */
    companion object {
        @JvmStatic
        fun create(cowFacade: Provider<CowFacade>, cowPreconditions: Provider<CowPreconditions>, cowDriverStateRepository: Provider<CowDriverStateRepository>, cowConnectivity: Provider<CowConnectivity>, cowAnalytics: Provider<CowAnalytics>, garraRioLogger: Provider<GarraRioLogger>, diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>, buildSeriesCatalog: Provider<BuildSeriesSource>, keycloakAnalytics: Provider<KeycloakAnalytics>, deviceIdProvider: Provider<DeviceIdProvider>, newThreadScheduler: Provider<Scheduler>, computationScheduler: Provider<Scheduler>, mainThreadScheduler: Provider<Scheduler>): CowClient_Factory {
            // Only stores the providers; none of them is called until get.
            return CowClient_Factory(cowFacade, cowPreconditions, cowDriverStateRepository, cowConnectivity, cowAnalytics, garraRioLogger, diagnosticFlagsProvider, buildSeriesCatalog, keycloakAnalytics, deviceIdProvider, newThreadScheduler, computationScheduler, mainThreadScheduler)
        }

        /**
         * Takes already-resolved values, with the logger as a Lazy so that its creation can be put
         * off, and touches no provider.
         */
        @JvmStatic
        fun newInstance(cowFacade: CowFacade, cowPreconditions: CowPreconditions, cowDriverStateRepository: CowDriverStateRepository, cowConnectivity: CowConnectivity, cowAnalytics: CowAnalytics, garraRioLogger: Lazy<GarraRioLogger>, diagnosticFlagsProvider: DiagnosticFlagsProvider, buildSeriesCatalog: BuildSeriesSource, keycloakAnalytics: KeycloakAnalytics, deviceIdProvider: DeviceIdProvider, newThreadScheduler: Scheduler, computationScheduler: Scheduler, mainThreadScheduler: Scheduler): CowClient {
            // The arguments here follow the CowClient constructor's order, not this method's
            // parameter order; for example, diagnosticFlagsProvider comes before cowConnectivity.
            // Any change to either signature has to be matched position by position.
            return CowClient(cowFacade, cowPreconditions, cowDriverStateRepository, diagnosticFlagsProvider, buildSeriesCatalog, cowConnectivity, deviceIdProvider)
        }
    }

    /**
     * The fields are declared without initializers, so this block has to assign every one of them.
     * It runs at construction, after the field declarations above it, and leaves each provider
     * stored unchanged.
     */
    init {
        this.cowFacade = cowFacade
        this.cowPreconditions = cowPreconditions
        this.cowDriverStateRepository = cowDriverStateRepository
        this.cowConnectivity = cowConnectivity
        this.cowAnalytics = cowAnalytics
        this.garraRioLogger = garraRioLogger
        this.diagnosticFlagsProvider = diagnosticFlagsProvider
        this.buildSeriesCatalog = buildSeriesCatalog
        this.keycloakAnalytics = keycloakAnalytics
        this.deviceIdProvider = deviceIdProvider
        this.newThreadScheduler = newThreadScheduler
        this.computationScheduler = computationScheduler
        this.mainThreadScheduler = mainThreadScheduler
    }
}
