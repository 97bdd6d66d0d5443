package functional;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 * <p>Its functional method is {@link #test(Object)}.
 */
public interface Condition2<T> {
  /**
   * Returns true when the single argument satisfies the condition.
   */
  boolean test(T t);
}
