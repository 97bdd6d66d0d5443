/*
 * Creates SyveFenSurveySupervisor objects from seven dependencies supplied as Providers. The
 * static create method only stores the Providers in a factory, and no dependency is resolved until
 * get() is called. At that point each Provider is asked for its value, and the results pass
 * through newInstance into the supervisor constructor. newInstance can also be called directly
 * when the values are already resolved.
 */
package survey.domain

import android.content.Context
import android_base.AppIdentifiers
import app.cities.LocationRepository
import app.info.display.LocaleHelper
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import survey.data.SyveFenSurveyTripDataDtoRepository

/**
 * Builds a new SyveFenSurveySupervisor on every get() call; nothing here caches it, so callers
 * wanting one shared instance must keep the result themselves.
 */
class SyveFenSurveySupervisorFactory(
    private val context: Provider<Context>,
    private val surveyTripDataRepository: Provider<SyveFenSurveyTripDataDtoRepository>,
    private val cowClient: Provider<CowClient>,
    private val citiesProvider: Provider<LocationRepository>,
    private val localeProvider: Provider<LocaleHelper>,
    private val appIdentifiers: Provider<AppIdentifiers>,
    private val scheduler: Provider<Scheduler>,
) : Factory<SyveFenSurveySupervisor> {
    /**
     * Resolves all seven Providers on each call, left to right in parameter order, before
     * constructing; if a Provider throws, no supervisor is built.
     */
    override fun get(): SyveFenSurveySupervisor {
        return newInstance(
            context.get(),
            surveyTripDataRepository.get(),
            cowClient.get(),
            citiesProvider.get(),
            localeProvider.get(),
            appIdentifiers.get(),
            scheduler.get()
        )
    }

    /**
     * newInstance lacks JvmStatic, so Java code reaches it through the Companion object, unlike
     * create.
     */
    companion object {
        /**
         * Marked JvmStatic so Java code can call SyveFenSurveySupervisorFactory.create directly
         * rather than through Companion.
         */
        @JvmStatic
        fun create(
            context: Provider<Context>,
            surveyTripDataRepository: Provider<SyveFenSurveyTripDataDtoRepository>,
            cowClient: Provider<CowClient>,
            citiesProvider: Provider<LocationRepository>,
            localeProvider: Provider<LocaleHelper>,
            appIdentifiers: Provider<AppIdentifiers>,
            scheduler: Provider<Scheduler>,
        ): SyveFenSurveySupervisorFactory {
            // Only wraps the Providers and makes no get() call, so building the factory does not
            // need any dependency to be ready yet.
            return SyveFenSurveySupervisorFactory(
                context,
                surveyTripDataRepository,
                cowClient,
                citiesProvider,
                localeProvider,
                appIdentifiers,
                scheduler
            )
        }

        /**
         * Argument order must match the SyveFenSurveySupervisor constructor; several types are
         * distinct, but reordering here changes which value each parameter receives.
         */
        fun newInstance(
            context: Context,
            surveyTripDataRepository: SyveFenSurveyTripDataDtoRepository,
            cowClient: CowClient,
            citiesProvider: LocationRepository,
            localeProvider: LocaleHelper,
            appIdentifiers: AppIdentifiers,
            scheduler: Scheduler,
        ): SyveFenSurveySupervisor {
            return SyveFenSurveySupervisor(
                context,
                surveyTripDataRepository,
                cowClient,
                citiesProvider,
                localeProvider,
                appIdentifiers,
                scheduler,
            )
        }
    }
}
