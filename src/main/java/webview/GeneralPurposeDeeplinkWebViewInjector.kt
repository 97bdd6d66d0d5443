/*
 * Wraps a members injector for GeneralPurposeDeeplinkWebview in InjectorWrapper.
 */
package webview

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class GeneralPurposeDeeplinkWebViewInjector(injector: MembersInjector<GeneralPurposeDeeplinkWebview>) : InjectorWrapper(
    injector
)
