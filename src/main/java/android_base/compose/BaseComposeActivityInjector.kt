/*
 * Wraps a members injector for BaseComposeActivity in the shared InjectorWrapper base type.
 */
package android_base.compose

import dagger.MembersInjector
import app.injection2.InjectorWrapper

public class BaseComposeActivityInjector(
    injector: MembersInjector<BaseComposeActivity>
) : InjectorWrapper(injector)
