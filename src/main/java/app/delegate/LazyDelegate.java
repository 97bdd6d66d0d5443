package app.delegate;

import java.util.Objects;

/**
 * Holds a replaceable target: either the instance given to the constructor or the fallback made by
 * createDelegate() when release() runs.
 */
public abstract class LazyDelegate<T> {
    private T delegate;

    private boolean released = false;

    // Starts out with the delegate supplied by createDelegate().
    protected LazyDelegate() {
        // The protected constructor calls release(), and with it the overridable
        // createDelegate(), before the subclass constructor body runs, so subclass fields are
        // still unset at that point.
        this(null);
        release();
    }

    public LazyDelegate(T delegate) {
        this.delegate = delegate;
    }

    public T getDelegate() {
        return delegate;
    }

    protected abstract T createDelegate();

    public boolean isReleased() {
        return released;
    }

    /**
     * Replaces any current delegate with a fresh createDelegate() result, so each call swaps the
     * target again.
     */
    public void release() {
        delegate = createDelegate();

        released = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LazyDelegate<?> that = (LazyDelegate<?>) o;
        // Throws NullPointerException when this delegate is null, such as when it was built with a
        // null target and not yet released.
        return isReleased() == that.isReleased() && delegate.equals(that.delegate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isReleased(), delegate);
    }
}
