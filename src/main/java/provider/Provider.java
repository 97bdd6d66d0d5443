package provider;

/**
 * Provides instances of {@code T}.
 */
public interface Provider<T> {
    T get();
}
