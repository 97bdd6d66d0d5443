/*
 * Wraps the imprint activity's members injector in an InjectorWrapper.
 */
package privacy.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

public class ImprintActivityInjector(injector: MembersInjector<ImprintAndPrivacyPolicyActivity>) : InjectorWrapper(injector)
