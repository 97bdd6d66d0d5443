package functional;

import java.security.KeyManagementException;

/**
 * Represents a function of one argument that produces a result and may throw
 * {@link IllegalAccessException} or {@link KeyManagementException}.
 */
public interface ThrowingMapper<T, R> {
    /**
     * Callers must handle both checked exceptions the mapping may throw.
     */
    R apply(T t) throws IllegalAccessException, KeyManagementException;
}
