/*
 * Wraps a ConsentsUpdateWebView members injector as an InjectorWrapper, adding nothing else.
 */
package webview

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class ConsentsUpdateWebViewDelegate(injector: MembersInjector<ConsentsUpdateWebView>) : InjectorWrapper(injector)
