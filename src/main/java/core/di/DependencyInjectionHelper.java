/*
 * Final class with only a private constructor, so it cannot be extended or instantiated from
 * outside.
 */
package core.di;

public final class DependencyInjectionHelper {
  private DependencyInjectionHelper() {}
}
