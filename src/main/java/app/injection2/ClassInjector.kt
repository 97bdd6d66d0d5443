/*
 * Contract for injecting an object's members, keyed by a class.
 */
package app.injection2

interface ClassInjector {
  fun inject(it: Any, key: Class<*>)
}
