/*
 * Wraps the web view's members injector in the shared injector wrapper type.
 */
package validation

import dagger.MembersInjector
import app.injection2.InjectorWrapper

internal class ActivityInjector(
    injector: MembersInjector<DriverLicenseValidationWebView>,
) : InjectorWrapper(injector)
