package validation

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

internal class ActivityInjectorFactory(
	private val injector:
		Provider3<MembersInjector<DriverLicenseValidationWebView>>,
) : Factory2<ActivityInjector> {

	override fun get(): ActivityInjector {
		return ActivityInjectorFactory.newInjector(injector.get());
	}

	companion object Factory {

		@JvmStatic
		fun create(
			injector:
				Provider3<MembersInjector<DriverLicenseValidationWebView>>,
		): ActivityInjectorFactory {
			return ActivityInjectorFactory(injector);
		}

		fun newInjector(
			injector: MembersInjector<DriverLicenseValidationWebView>,
		): ActivityInjector {
			return ActivityInjector(injector);
		}
	}
}
