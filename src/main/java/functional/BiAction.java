package functional;

/**
 * Represents an operation that accepts two input arguments and returns no
 * result.
 *
 * @param <T1> the type of the first input to the operation
 * @param <T2> the type of the second input to the operation
 */
public interface BiAction<T1, T2> {
  /**
   * Called with both inputs; any result is discarded.
   */
  void accept(T1 t1, T2 t2);
}
