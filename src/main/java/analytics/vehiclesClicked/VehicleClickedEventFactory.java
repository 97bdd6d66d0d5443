/*
 * Stateless factory for VehiclesClickedCounter: create() hands back one shared factory instance,
 * while get() and newInstance() build a new counter on every call.
 */
package analytics.vehiclesClicked;

import dagger.internal.Factory;

public final class VehicleClickedEventFactory implements Factory<VehiclesClickedCounter> {
    public static VehicleClickedEventFactory create() {
        return SingletonHolder.getInstance();
    }

    public static VehiclesClickedCounter newInstance() {
        return new VehiclesClickedCounter();
    }

    @Override
    public VehiclesClickedCounter get() {
        return newInstance();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, on the first create() call,
     * and JVM class initialization makes that happen once.
     */
    private static final class SingletonHolder {
        private static final VehicleClickedEventFactory INSTANCE = new VehicleClickedEventFactory();

        static VehicleClickedEventFactory getInstance() {
            return INSTANCE;
        }
    }
}
