/*
 * Dagger factory for ActivityInjector. Each call to get takes a fresh members injector from the
 * provider and passes it through newInjector, so every call yields a new wrapper.
 */
package validation

import dagger.MembersInjector
import javax.inject.Provider

internal class ActivityInjectorFactory(
	private val injector:
		Provider<MembersInjector<DriverLicenseValidationWebView>>,
) : dagger.internal.Factory<ActivityInjector> {

	override fun get(): ActivityInjector {
		return ActivityInjectorFactory.newInjector(injector.get());
	}

	companion object Factory {

		@JvmStatic
		fun create(
			injector:
				Provider<MembersInjector<DriverLicenseValidationWebView>>,
		): ActivityInjectorFactory {
			return ActivityInjectorFactory(injector);
		}

		/**
		 * Builds the wrapper directly from an injector, without a provider.
		 */
		fun newInjector(
			injector: MembersInjector<DriverLicenseValidationWebView>,
		): ActivityInjector {
			return ActivityInjector(injector);
		}
	}
}
