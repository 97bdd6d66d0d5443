/*
 * Builds CowListener instances for dagger. The factory holds one javax.inject.Provider per
 * dependency, and get resolves each one and hands the twelve values to newInstance, which passes
 * them on to the CowListener constructor in the same order. RentalLifecycle is the exception: its
 * provider goes through d_2.a and reaches CowListener as a dagger.Lazy. create only stores
 * providers, so no dependency is built until get runs.
 */
package cow.lifecycle.application

import authentication.data.RefreshableAuthTokenProvider
import dagger.internal.DoubleCheck as d_2
import dagger.internal.Factory as e_2
import cow.TopicFactoryDataRepositoryWrapper
import cow.client.CowClient
import eu.RentalLifecycle
import os.CowAccountsRepository
import javax.inject.Provider as a_2
import review.InAppReviewProvider
import io.reactivex.rxjava3.core.Scheduler as v_2

/**
 * Every field is a provider, not a value, so each get call asks all providers again. Whether that
 * yields new objects depends on the bindings behind them.
 */
class CowListener_Factory(
    private val cowClient: a_2<CowClient>,
    private val cowAnalytics: a_2<CowAnalytics>,
    private val cowConnectivity: a_2<CowConnectivity>,
    private val inAppReviewProvider: a_2<InAppReviewProvider>,
    private val cowAccountsRepository: a_2<CowAccountsRepository>,
    private val cowDriverStateRepository: a_2<CowDriverStateRepository>,
    private val rentalLifecycle: a_2<RentalLifecycle>,
    private val topicFactoryDataRepositoryWrapper: a_2<TopicFactoryDataRepositoryWrapper>,
    private val refreshableAuthTokenProvider: a_2<RefreshableAuthTokenProvider>,
    private val cowConnectionAttemptStateInteractor: a_2<CowConnectionAttemptStateInteractor>,
    private val mainThreadScheduler: a_2<v_2>,
    private val newThreadScheduler: a_2<v_2>
) : e_2<CowListener> {

    /**
     * The argument order must match newInstance positionally. mainThreadScheduler and
     * newThreadScheduler share the type v_2, so swapping them would still compile but would hand
     * CowListener the wrong schedulers.
     */
    override fun get(): CowListener {
        // rentalLifecycle is the only argument not resolved with get(). Its provider is given to
        // d_2.a instead, to fit the dagger.Lazy parameter of newInstance.
        return CowListener_Factory.newInstance(
            cowClient.get(),
            cowAnalytics.get(),
            cowConnectivity.get(),
            inAppReviewProvider.get(),
            cowAccountsRepository.get(),
            cowDriverStateRepository.get(),
            d_2.a(rentalLifecycle),
            topicFactoryDataRepositoryWrapper.get(),
            refreshableAuthTokenProvider.get(),
            cowConnectionAttemptStateInteractor.get(),
            mainThreadScheduler.get(),
            newThreadScheduler.get()
        )
    }


    companion object {
        @JvmStatic
        fun create(
            cowClient: a_2<CowClient>,
            cowAnalytics: a_2<CowAnalytics>,
            cowConnectivity: a_2<CowConnectivity>,
            inAppReviewProvider: a_2<InAppReviewProvider>,
            cowAccountsRepository: a_2<CowAccountsRepository>,
            cowDriverStateRepository: a_2<CowDriverStateRepository>,
            rentalLifecycle: a_2<RentalLifecycle>,
            topicFactoryDataRepositoryWrapper: a_2<TopicFactoryDataRepositoryWrapper>,
            refreshableAuthTokenProvider: a_2<RefreshableAuthTokenProvider>,
            cowConnectionAttemptStateInteractor: a_2<CowConnectionAttemptStateInteractor>,
            mainThreadScheduler: a_2<v_2>,
            newThreadScheduler: a_2<v_2>
        ): CowListener_Factory {
            // This only wraps the providers in a new factory; none of them is resolved here.
            return CowListener_Factory(
                cowClient,
                cowAnalytics,
                cowConnectivity,
                inAppReviewProvider,
                cowAccountsRepository,
                cowDriverStateRepository,
                rentalLifecycle,
                topicFactoryDataRepositoryWrapper,
                refreshableAuthTokenProvider,
                cowConnectionAttemptStateInteractor,
                mainThreadScheduler,
                newThreadScheduler
            )
        }

        /**
         * Takes already resolved values, except rentalLifecycle, which must be a dagger.Lazy. It
         * can build a CowListener directly when no providers are at hand.
         */
        @JvmStatic
        fun newInstance(
            cowClient: CowClient,
            cowAnalytics: CowAnalytics,
            cowConnectivity: CowConnectivity,
            inAppReviewProvider: InAppReviewProvider,
            cowAccountsRepository: CowAccountsRepository,
            cowDriverStateRepository: CowDriverStateRepository,
            rentalLifecycle: dagger.Lazy<RentalLifecycle>,
            topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
            refreshableAuthTokenProvider: RefreshableAuthTokenProvider,
            cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
            mainThreadScheduler: v_2,
            newThreadScheduler: v_2
        ): CowListener {
            return CowListener(
                cowClient,
                cowAnalytics,
                cowConnectivity,
                inAppReviewProvider,
                cowAccountsRepository,
                cowDriverStateRepository,
                rentalLifecycle,
                topicFactoryDataRepositoryWrapper,
                refreshableAuthTokenProvider,
                cowConnectionAttemptStateInteractor,
                mainThreadScheduler,
                newThreadScheduler
            )
        }
    }
}
