package functional;

/**
 * Represents a function of two arguments that produces a result.
 *
 * @param <T1> the type of the first argument to the function
 * @param <T2> the type of the second argument to the function
 * @param <R> the type of the function result
 */
public interface BiTransform<T1, T2, R> {
  /**
   * Combines both arguments into one result of type R.
   */
  R apply(T1 t1, T2 t2);
}
