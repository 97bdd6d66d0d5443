package app.injection2

/**
 * This is a bridge to the injection system.
 */
interface TypedInjector {
  /**
   * Injects members into an object, chosen by the given class key.
   */
  fun inject(it: Any, key: Class<*>)
}
