/*
 * Wraps the FiltersActivity members injector as an InjectorWrapper.
 */
package filter.ui

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class FilterActivityInjector : InjectorWrapper {
  constructor(injector: MembersInjector<FiltersActivity>) : super(injector) {
  }
}
