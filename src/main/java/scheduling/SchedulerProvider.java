/*
 * Holds one shared TripConfigurationNavigation per kind in static fields, set when the class is
 * first loaded, and hands them out through static accessors. Four of the five fields are passed at
 * load time through a ConnectionEvents2 init hook that receives a Callable supplier. io, single
 * and newThread also pass their stored value through a matching ConnectionEvents2 hook on every
 * call, so the hook decides what callers get. trampoline skips both hooks and returns its field as
 * is, and fromExecutor builds a new ExecutorScheduler on each call.
 */
package scheduling;

import reactive.TripConfigurationNavigation;

import plugins.ConnectionEvents2;
import io.reactivex.internal.schedulers.i_2;
import io.reactivex.internal.schedulers.j_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class SchedulerProvider {

    /**
     * The hook receives a supplier rather than a ready instance; the holder behind it is created
     * only when the supplier's call runs.
     */
    static final TripConfigurationNavigation newThreadScheduler =
            ConnectionEvents2.initNewThreadScheduler(new NewThreadSupplier());

    static final TripConfigurationNavigation ioScheduler =
            ConnectionEvents2.initIoScheduler(new IoSupplier());

    static final TripConfigurationNavigation computationScheduler =
            ConnectionEvents2.initComputationScheduler(new ComputationSupplier());

    static final TripConfigurationNavigation trampolineScheduler =
            j_2.g();

    static final TripConfigurationNavigation singleScheduler =
            ConnectionEvents2.initSingleScheduler(new SingleSupplier());


    public static TripConfigurationNavigation io() {
        return ConnectionEvents2.onIoScheduler(ioScheduler);
    }

    public static TripConfigurationNavigation single() {
        return ConnectionEvents2.onSingleScheduler(singleScheduler);
    }

    public static TripConfigurationNavigation newThread() {
        return ConnectionEvents2.onNewThreadScheduler(newThreadScheduler);
    }

    public static TripConfigurationNavigation trampoline() {
        return trampolineScheduler;
    }

    /**
     * Not cached: each call wraps the given executor in a new ExecutorScheduler, and no
     * ConnectionEvents2 hook is applied.
     */
    public static TripConfigurationNavigation fromExecutor(Executor executor) {
        return new io.reactivex.internal.schedulers.ExecutorScheduler(executor, false);
    }

    /**
     * Calling call() is what first touches NewThreadHolder, so its instance is built on that call,
     * once per class load.
     */
    static final class NewThreadSupplier implements Callable<TripConfigurationNavigation> {
        @Override
        public TripConfigurationNavigation call() {
            return NewThreadHolder.instance;
        }
    }

    static final class IoSupplier implements Callable<TripConfigurationNavigation> {
        @Override
        public TripConfigurationNavigation call() {
            return IoHolder.instance;
        }
    }

    static final class ComputationSupplier implements Callable<TripConfigurationNavigation> {
        @Override
        public TripConfigurationNavigation call() {
            return ComputationHolder.instance;
        }
    }

    static final class SingleSupplier implements Callable<TripConfigurationNavigation> {
        @Override
        public TripConfigurationNavigation call() {
            return SingleHolder.instance;
        }
    }

    // Holders create each default scheduler only when first requested.
    static final class SingleHolder {
        static final TripConfigurationNavigation instance = new io.reactivex.internal.schedulers.e_2();
    }

    static final class ComputationHolder {
        static final TripConfigurationNavigation instance = new io.reactivex.internal.schedulers.d_2();
    }

    static final class IoHolder {
        static final TripConfigurationNavigation instance = new io.reactivex.internal.schedulers.a_2();
    }

    static final class NewThreadHolder {
        static final TripConfigurationNavigation instance = new i_2();
    }
}
