package app.inject;

/**
 * Injects dependencies into existing instances of a type.
 */
public interface MembersInjector<T> {

    /**
     * Injects dependencies into {@code instance}.
     *
     * @param instance to inject members on.
     */
    void injectMembers(T instance);
}
