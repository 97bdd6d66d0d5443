package authentication.ui;

import concurrency.Scheduler;

import factories.Factory2;

import logging.Logger2;

import providers.Provider3;

/**
 * Creates a new RegistrationPresenter on each get() from a scheduler and a logger.
 */
public final class RegistrationViewModelFactory implements Factory2<RegistrationPresenter> {
    private final Provider3<Scheduler> schedulerProvider;
    /**
     * Despite its name, this provider supplies a Logger2, not a clock.
     */
    private final Provider3<Logger2> clockProvider;

    public RegistrationViewModelFactory(Provider3<Scheduler> schedulerProvider,
                                        Provider3<Logger2> clockProvider) {
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
    }

    public static RegistrationViewModelFactory create(Provider3<Scheduler> schedulerProvider,
                                                      Provider3<Logger2> clockProvider) {
        return new RegistrationViewModelFactory(schedulerProvider, clockProvider);
    }

    /**
     * Argument order follows the presenter constructor: scheduler first, then logger.
     */
    public static RegistrationPresenter newInstance(Scheduler scheduler, Logger2 logger) {
        return new RegistrationPresenter(scheduler, logger);
    }

    @Override
    public RegistrationPresenter get() {
        return newInstance(schedulerProvider.get(), clockProvider.get());
    }
}
