package functional;

/**
 * Implemented by operations that can be stopped before they finish.
 */
public interface Cancelable2 {
  void cancel();
}
