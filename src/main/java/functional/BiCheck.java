package functional;

/**
 * Represents a predicate (boolean-valued function) of two arguments.
 *
 * <p>Its functional method is {@link #test(Object, Object)}.
 *
 * @param <T1> the type of the first argument to the predicate
 * @param <T2> the type of the second argument the predicate
 */
public interface BiCheck<T1, T2> {
  /**
   * Returns true when the pair of arguments satisfies the condition.
   */
  boolean test(T1 t1, T2 t2);
}
