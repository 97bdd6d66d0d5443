/*
 * Fills the bmwSdkServiceDelegate and serviceNotifications properties of an existing BmwSdkService
 * instance. injectMembers resolves one value from each provider and assigns them through the
 * static helpers, setting the delegate first. The instance must already exist, because this class
 * sets its fields and does not create it.
 */
package trip.garrario.bmw.service

import app.config.ServiceController
import dagger.MembersInjector
import javax.inject.Provider

class BmwSdkServiceMembersInjector(
    private val bmwSdkServiceDelegate: Provider<BmwSdkServiceDelegate>,
    private val serviceNotifications: Provider<ServiceController>,
) : MembersInjector<BmwSdkService> {

    override fun injectMembers(instance: BmwSdkService) {
        // A fresh get() is made on each injectMembers call, so two services injected by the same
        // injector receive whatever their provider returns each time.
        injectDelegate(instance, bmwSdkServiceDelegate.get())
        injectServiceNotifications(instance, serviceNotifications.get())
    }

    companion object {

        @JvmStatic
        fun create(
            bmwSdkServiceDelegate: Provider<BmwSdkServiceDelegate>,
            serviceNotifications: Provider<ServiceController>,
        ): MembersInjector<BmwSdkService> {
            return BmwSdkServiceMembersInjector(
                bmwSdkServiceDelegate,
                serviceNotifications
            )
        }

        /**
         * Writes straight to the property, so BmwSdkService must keep bmwSdkServiceDelegate
         * publicly settable.
         */
        fun injectDelegate(instance: BmwSdkService, bmwSdkServiceDelegate: BmwSdkServiceDelegate) {
            instance.bmwSdkServiceDelegate = bmwSdkServiceDelegate
        }

        fun injectServiceNotifications(instance: BmwSdkService, serviceNotifications: ServiceController) {
            instance.serviceNotifications = serviceNotifications
        }
    }
}
