/*
 * Adapts a SearchActivity members injector to the InjectorWrapper type.
 */
package search.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class SearchActivityInjector(injector: MembersInjector<SearchActivity>) : InjectorWrapper(injector)
