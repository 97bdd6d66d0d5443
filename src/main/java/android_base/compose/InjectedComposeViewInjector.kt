/*
 * Wraps an InjectedComposeView members injector in the FragmentInjectorWrapper base type.
 */
package android_base.compose

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

public class InjectedComposeViewInjector(
    injector: MembersInjector<InjectedComposeView>
) : FragmentInjectorWrapper(injector)
