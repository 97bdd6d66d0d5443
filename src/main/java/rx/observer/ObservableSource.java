package rx.observer;

/**
 * A source that observers can subscribe to.
 * @param <T> the type of the item being emitted to the subscribed Observers.
 */
public interface ObservableSource<T> {

    /**
     * Subscribes the given Observer to this ObservableSource instance.
     * @param observer the Observer to subscribe to this ObservableSource
     */
    void subscribe(Observer<? super T> observer);
}
