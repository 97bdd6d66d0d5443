package functional;

/**
 * Consumes one value per call and returns nothing.
 */
public interface Sink<T> {

  /**
   * Performs this operation on the given argument.
   *
   * @param t the input argument
   */
  void accept(T t);
}
